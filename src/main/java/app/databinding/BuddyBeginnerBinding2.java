/*
 * Abstract data-binding holder for a buddy beginner layout. The constructor passes the binding
 * component, root and observed-field count to ViewDataBinding, then keeps each view in a public
 * final field. The buddy and view model sit in nullable protected fields. Buddy is read through
 * getBuddy and written only through setBuddy, which a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mijnstucommapp.models.buddy.Buddy;
import com.velsazo.mijnstucommapp.ui.screens.buddy.beginner.BuddyBeginnerViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;

public abstract class BuddyBeginnerBinding2 extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final CustomHeader header;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final NestedScrollViewWithTransparentHeader scrollView;

    @NonNull
    public final RecyclerView rvDetails;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView title;

    @Nullable
    protected BuddyBeginnerViewModel viewModel;

    @Nullable
    protected Buddy buddy;

    /**
     * Avatar and icon are both ImageViews and sit next to each other, so swapping those arguments
     * compiles and silently swaps the fields.
     */
    protected BuddyBeginnerBinding2(
            Object bindingComponent, View root, int localFieldCount, Button actionButton, CustomHeader header, ImageView avatar, ImageView icon,
            LinearLayout container, NestedScrollViewWithTransparentHeader scrollView, RecyclerView rvDetails, View divider, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.header = header;
        this.avatar = avatar;
        this.icon = icon;
        this.container = container;
        this.scrollView = scrollView;
        this.rvDetails = rvDetails;
        this.divider = divider;
        this.title = title;
    }

    /**
     * Returns the stored buddy as is; nothing in this class assigns it, so it stays null unless a
     * subclass sets it.
     */
    @Nullable
    public Buddy getBuddy() {
        return buddy;
    }

    public abstract void setBuddy(@Nullable Buddy buddy);
}
