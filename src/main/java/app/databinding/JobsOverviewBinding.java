/*
 * Abstract data-binding holder for the jobs overview layout. The constructor hands the binding
 * component, root and observed-field count to ViewDataBinding and stores every view it is given in
 * a public final field. One field holds a nested PlaceholderBinding rather than a view, and the
 * view model is a nullable protected field this class never assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsazo.mijnstucommapp.ui.screens.jobs.overview.JobsOverviewViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;

public abstract class JobsOverviewBinding extends ViewDataBinding {

    @NonNull
    public final CardView card;

    @NonNull
    public final LinearLayoutCompat compat;

    @NonNull
    public final CustomHeader header;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final NestedScrollViewWithTransparentHeader scrollView;

    @NonNull
    public final RelativeLayout container;

    /**
     * Held as a PlaceholderBinding object, not as a View, so its views are reached through that
     * object.
     */
    @NonNull
    public final PlaceholderBinding placeholder;

    @NonNull
    public final RecyclerView featuredJobs;

    @NonNull
    public final RecyclerView jobs;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Typed as a plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final View emptyView;

    @Nullable
    protected JobsOverviewViewModel viewModel;

    /**
     * Arguments are matched by position; featuredJobs and jobs are both RecyclerViews, so swapping
     * them compiles and silently exchanges the two lists.
     */
    protected JobsOverviewBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            CardView card,
            LinearLayoutCompat compat,
            CustomHeader header,
            ImageView imageView,
            LinearLayout layout,
            NestedScrollViewWithTransparentHeader scrollView,
            RelativeLayout container,
            PlaceholderBinding placeholder,
            RecyclerView featuredJobs,
            RecyclerView jobs,
            SwipeRefreshLayout swipeRefresh,
            View emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.compat = compat;
        this.header = header;
        this.imageView = imageView;
        this.layout = layout;
        this.scrollView = scrollView;
        this.container = container;
        this.placeholder = placeholder;
        this.featuredJobs = featuredJobs;
        this.jobs = jobs;
        this.swipeRefresh = swipeRefresh;
        this.emptyView = emptyView;
    }
}
