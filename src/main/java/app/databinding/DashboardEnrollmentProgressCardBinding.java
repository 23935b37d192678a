/*
 * Binds a dashboard card layout to a DashboardViewModel and offers static factories that inflate
 * that layout. The three-argument inflate supplies the default binding component and delegates to
 * the four-argument form. That form asks ViewDataBinding to inflate the
 * dashboard_enrollment_progress_card layout and return the matching binding object. Callers then
 * hand over the view model through the abstract setter, which the subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.ui.screens.dashboard.DashboardViewModel;
import com.velsazo.stucommdemo.R;

public abstract class DashboardEnrollmentProgressCardBinding extends ViewDataBinding {

    public final CardView card;

    public final ImageView icon;

    public final LinearLayout container;

    public final TextView label;

    public final LinearLayout footer;

    public final ProgressBar progressBar;

    /**
     * A nested binding object rather than a single view; its own views are reached through its
     * fields.
     */
    public final CardFooterBinding statusIndicator;

    protected DashboardViewModel viewModel;

    protected DashboardEnrollmentProgressCardBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card, ImageView icon, LinearLayout container, TextView label, LinearLayout footer, ProgressBar progressBar, CardFooterBinding statusIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.icon = icon;
        this.container = container;
        this.label = label;
        this.footer = footer;
        this.progressBar = progressBar;
        this.statusIndicator = statusIndicator;
    }

    public abstract void setViewModel(DashboardViewModel viewModel);

    /**
     * root is the parent ViewGroup whose layout parameters the card receives, and with
     * attachToRoot true the new view is also added to it, as with LayoutInflater. Example:
     * inflate(inflater, parent, false) builds the card without adding it to parent.
     */
    public static DashboardEnrollmentProgressCardBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DashboardEnrollmentProgressCardBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal is generic, so the declared return type lets the compiler infer this
        // class and no cast is written.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dashboard_enrollment_progress_card, root, attachToRoot, component);
    }

    /**
     * Returns the stored model, which is null until a view model has been assigned.
     */
    public DashboardViewModel getViewModel() {
        return viewModel;
    }
}
