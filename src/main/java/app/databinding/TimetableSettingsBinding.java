/*
 * Exposes the header, scroll view, progress bar, list, refresh layout, card, container and divider
 * of a timetable settings screen. The subclass receives a Subscription through the abstract setter
 * and holds a TimetableSettingsViewModel for binding. The eight view references are final once the
 * constructor has stored them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsazo.mijnstucommapp.models.timetable.Subscription;
import com.velsazo.mijnstucommapp.ui.screens.timetable.settings.TimetableSettingsViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;

public abstract class TimetableSettingsBinding extends ViewDataBinding {

    /**
     * Protected with no getter in this class, so it can be assigned through setSubscription but
     * not read back from outside.
     */
    protected Subscription subscription;

    protected TimetableSettingsViewModel viewModel;

    public final CustomHeader header;

    public final NestedScrollViewWithTransparentHeader scrollView;

    public final ProgressBar progressBar;

    public final RecyclerView list;

    public final SwipeRefreshLayout refreshLayout;

    public final CardView card;

    public final LinearLayout container;

    /**
     * Plain View, so only View methods are available on it without a cast.
     */
    public final View divider;

    /**
     * Eight views are stored by position after the super call; each has a distinct type apart from
     * the plain View divider.
     */
    protected TimetableSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomHeader header, NestedScrollViewWithTransparentHeader scrollView, ProgressBar progressBar, RecyclerView list, SwipeRefreshLayout refreshLayout, CardView card, LinearLayout container, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.card = card;
        this.container = container;
        this.divider = divider;
    }

    /**
     * Abstract, so how the subscription reaches the views is decided by the concrete binding.
     */
    public abstract void setSubscription(Subscription subscription);

}
