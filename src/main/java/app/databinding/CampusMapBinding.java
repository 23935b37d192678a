/*
 * Exposes the views of a campus map layout together with the values bound into it: a boxed legend
 * flag, a click callback, a Building and the screen's view model. The subclass implements the
 * three abstract setters, and the three getters hand back whatever the matching fields currently
 * hold. View references are fixed once the constructor stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.campus_map.Building;
import com.velsazo.mijnstucommapp.ui.screens.campus_map.CampusMapViewModel;
import com.velsazo.mijnstucommapp.ui.views.DashDividerLine;

public abstract class CampusMapBinding extends ViewDataBinding {

    /**
     * Boxed Boolean, so besides true and false it can be null, which is its value until something
     * assigns it.
     */
    protected Boolean showLegend;

    /**
     * getClickAction returns this same Runnable instance, so a caller invoking it runs exactly
     * what was stored.
     */
    protected Runnable clickAction;

    protected Building building;

    protected CampusMapViewModel viewModel;

    public final ImageButton closeButton;

    public final DashDividerLine divider;

    public final ImageView icon;

    public final ImageView marker;

    public final LinearLayout header;

    public final LinearLayout legend;

    public final LinearLayout details;

    public final RelativeLayout mapContainer;

    public final RelativeLayout topBar;

    public final RelativeLayout bottomBar;

    public final TextView title;

    public final TextView subtitle;

    /**
     * Twelve views are stored by position; three LinearLayouts, three RelativeLayouts, two
     * ImageViews and two TextViews share types, so a swapped pair would compile unnoticed.
     */
    protected CampusMapBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton closeButton, DashDividerLine divider, ImageView icon, ImageView marker, LinearLayout header, LinearLayout legend, LinearLayout details, RelativeLayout mapContainer, RelativeLayout topBar, RelativeLayout bottomBar, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.divider = divider;
        this.icon = icon;
        this.marker = marker;
        this.header = header;
        this.legend = legend;
        this.details = details;
        this.mapContainer = mapContainer;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Abstract, so the concrete binding decides how the new value is stored and when the views
     * reflect it.
     */
    public abstract void setClickAction(Runnable clickAction);

    public abstract void setViewModel(CampusMapViewModel viewModel);

    public abstract void setBuilding(Building building);

    /**
     * Returns the field directly, so it shows only what has been assigned; before that it is null.
     */
    public Runnable getClickAction() {
        return clickAction;
    }

    public CampusMapViewModel getViewModel() {
        return viewModel;
    }

    public Building getBuilding() {
        return building;
    }
}
