/*
 * Holds an image view and a text view of a content layout, plus a loading flag, a DynamicContent
 * item and its view model for the subclass's binding expressions.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.content.DynamicContent;
import com.velsazo.mijnstucommapp.ui.screens.dynamiccontent.DynamicContentViewModel;

public abstract class DynamicContentBinding extends ViewDataBinding {

    /**
     * Boxed Boolean, so null is possible alongside true and false, and null is its starting value.
     */
    protected Boolean loading;

    protected DynamicContent content;

    protected DynamicContentViewModel viewModel;

    public final ImageView image;

    public final TextView body;

    /**
     * Hands the binding component, root and observed-field count to ViewDataBinding before keeping
     * the two views.
     */
    protected DynamicContentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView body) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.body = body;
    }

}
