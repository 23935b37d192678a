/*
 * Exposes the header, scroll view, container, settings list and divider of a settings screen, and
 * keeps a SettingsViewModel for the subclass to bind. The views are stored once by the constructor
 * after the base class receives the root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mijnstucommapp.ui.screens.settings.main.SettingsViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;

public abstract class SettingsBinding extends ViewDataBinding {

    protected SettingsViewModel viewModel;

    public final CustomHeader header;

    /**
     * Typed with the custom NestedScrollViewWithTransparentHeader, so its extra methods are
     * available without a cast.
     */
    public final NestedScrollViewWithTransparentHeader scrollView;

    public final RelativeLayout container;

    public final RecyclerView settingsList;

    /**
     * Plain View, so without a cast only View methods are available on it.
     */
    public final View divider;

    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomHeader header, NestedScrollViewWithTransparentHeader scrollView, RelativeLayout container, RecyclerView settingsList, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.scrollView = scrollView;
        this.container = container;
        this.settingsList = settingsList;
        this.divider = divider;
    }

}
