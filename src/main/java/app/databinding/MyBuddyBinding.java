/*
 * Abstract data-binding holder for a my-buddy screen layout. The constructor passes the binding
 * component, root and observed-field count to ViewDataBinding, then keeps each view in a public
 * final field. Buddy and view model are nullable protected fields; buddy is written only through
 * the abstract setBuddy, and this class reads neither field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsazo.mijnstucommapp.models.buddy.Buddy;
import com.velsazo.mijnstucommapp.ui.screens.buddy.beginner.mybuddy.MyBuddyViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;

public abstract class MyBuddyBinding extends ViewDataBinding {

    @NonNull
    public final CustomHeader header;

    /**
     * Filled from the constructor's cardView parameter, so the field and parameter names differ.
     */
    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView reportIcon;

    @NonNull
    public final NestedScrollViewWithTransparentHeader scrollView;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView emptyText;

    @Nullable
    protected MyBuddyViewModel viewModel;

    @Nullable
    protected Buddy buddy;

    /**
     * Views are assigned by position: avatar and reportIcon are both ImageViews, so exchanging
     * those arguments compiles and swaps the fields.
     */
    protected MyBuddyBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            CustomHeader header,
            CardView cardView,
            ImageView avatar,
            ImageView reportIcon,
            NestedScrollViewWithTransparentHeader scrollView,
            ProgressBar progress,
            RecyclerView list,
            SwipeRefreshLayout swipeRefresh,
            View divider,
            TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.card = cardView;
        this.avatar = avatar;
        this.reportIcon = reportIcon;
        this.scrollView = scrollView;
        this.progress = progress;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
        this.divider = divider;
        this.emptyText = emptyText;
    }

    /**
     * Abstract, so each subclass defines how the buddy is stored and shown; this class has no
     * getter for it.
     */
    public abstract void setBuddy(@Nullable Buddy buddy);
}
