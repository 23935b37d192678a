/*
 * Abstract data-binding holder for a dynamic content text item: a layout with a title and a body
 * text view, plus nullable item and position values set through abstract setters. The static
 * inflate methods build it from the dynamic_content_item_text layout, and the three-argument form
 * uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.content.DynamicContentItem;
import com.velsazo.stucommdemo.R;

public abstract class DynamicContentTextItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView bodyView;

    @Nullable
    protected Integer position;

    @Nullable
    protected DynamicContentItem item;

    protected DynamicContentTextItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layout, TextView titleView, TextView bodyView) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
        this.titleView = titleView;
        this.bodyView = bodyView;
    }

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setItem(@Nullable DynamicContentItem item);

    @NonNull
    public static DynamicContentTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DynamicContentTextItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent,
        @Nullable Object bindingComponent) {
        // The cast holds only when that layout's binding class extends this one; otherwise it
        // throws ClassCastException.
        return (DynamicContentTextItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dynamic_content_item_text,
            parent, attachToParent, bindingComponent);
    }

    /**
     * Returns the item as stored, which is null until a subclass sets it.
     */
    public DynamicContentItem getItem() {
        return item;
    }

    /**
     * Position is a boxed Integer and may be null, so a caller must check it before unboxing.
     */
    public Integer getPosition() {
        return position;
    }
}
