/*
 * Exposes the views of a study progress overview: a button, header, scroll view, progress bar,
 * list, refresh layout and empty text, plus two nested bindings for empty and error states. A
 * StudyProgressOverviewViewModel field is kept for the subclass's binding expressions. Every
 * reference is stored once by the constructor after the base class is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressOverviewViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;

public abstract class StudyProgressOverviewBinding extends ViewDataBinding {

    protected StudyProgressOverviewViewModel viewModel;

    public final MaterialButton button;

    public final CustomHeader header;

    public final LinearLayout container;

    public final NestedScrollViewWithTransparentHeader scrollView;

    public final ProgressBar progressBar;

    /**
     * Holds a CardFooterBinding, the same nested binding type the dashboard card uses for its
     * status indicator; reach its views through its own fields.
     */
    public final CardFooterBinding emptyState;

    /**
     * A nested binding, not a view; its views are reached through its fields.
     */
    public final ErrorStateBinding errorState;

    public final RecyclerView list;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView emptyText;

    /**
     * Ten references, two of them nested bindings, are stored in declaration order after the super
     * call.
     */
    protected StudyProgressOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton button, CustomHeader header, LinearLayout container, NestedScrollViewWithTransparentHeader scrollView, ProgressBar progressBar, CardFooterBinding emptyState, ErrorStateBinding errorState, RecyclerView list, SwipeRefreshLayout refreshLayout, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.header = header;
        this.container = container;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.emptyState = emptyState;
        this.errorState = errorState;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

}
