/*
 * Abstract data-binding holder for a survey overview screen. After ViewDataBinding receives the
 * binding component, root and observed-field count, the constructor stores the header, scroll
 * view, progress bar, list and swipe-refresh layout as public final fields. The view model is a
 * nullable protected field that this class never sets.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsazo.mijnstucommapp.ui.screens.survey.overview.SurveyOverviewViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;

public abstract class SurveyOverviewBinding extends ViewDataBinding {

    @NonNull
    public final CustomHeader header;

    @NonNull
    public final NestedScrollViewWithTransparentHeader scrollView;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @Nullable
    protected SurveyOverviewViewModel viewModel;

    /**
     * Arguments are assigned by position, so a caller must pass them in the declared order:
     * header, scroll view, progress, list, swipe refresh.
     */
    protected SurveyOverviewBinding(Object bindingComponent, View root, int localFieldCount,
                                    CustomHeader header, NestedScrollViewWithTransparentHeader scrollView, ProgressBar progress,
                                    RecyclerView list, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.scrollView = scrollView;
        this.progress = progress;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
    }
}
