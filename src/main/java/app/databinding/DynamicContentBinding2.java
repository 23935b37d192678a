/*
 * Abstract binding for a dynamic-content screen. A header, dropdown card, image, scroll view,
 * progress bar, recycler and swipe-refresh layout are held as final view fields, next to a
 * bindable view model and DynamicContent. A subclass implements setContent(), and getContent()
 * returns whatever was last stored in the protected field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsazo.mijnstucommapp.models.content.DynamicContent;
import com.velsazo.mijnstucommapp.ui.screens.dynamiccontent.DynamicContentViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.DropdownCard;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;
import com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader;

public abstract class DynamicContentBinding2 extends ViewDataBinding {

    public final CustomHeader header;
    public final DropdownCard dropdown;
    public final ImageView image;
    public final NestedScrollViewWithTransparentHeader scrollView;
    public final ProgressBar progress;
    public final RecyclerViewWithTransparentHeader recycler;
    public final SwipeRefreshLayout refresh;

    /**
     * Bindable but with no setter or getter here, so only subclass code assigns or reads it.
     */
    @Bindable
    protected DynamicContentViewModel viewModel;

    @Bindable
    protected DynamicContent content;

    protected DynamicContentBinding2(Object _bindingComponent, View _root, int _localFieldCount, CustomHeader header, DropdownCard dropdown, ImageView image, NestedScrollViewWithTransparentHeader scrollView, ProgressBar progress, RecyclerViewWithTransparentHeader recycler, SwipeRefreshLayout refresh) {
        // The three super arguments pass through unchanged; the views arrive already resolved, so
        // this constructor only stores them.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.dropdown = dropdown;
        this.image = image;
        this.scrollView = scrollView;
        this.progress = progress;
        this.recycler = recycler;
        this.refresh = refresh;
    }

    public abstract void setContent(DynamicContent content);

    /**
     * Returns null until a subclass has stored content, since the field starts unset.
     */
    public DynamicContent getContent() {
        return content;
    }
}
