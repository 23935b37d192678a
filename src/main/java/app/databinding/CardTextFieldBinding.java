/*
 * Abstract data-binding holder for a layout with a card view and a text view; the constructor
 * receives both and keeps them in public final fields, and the class binds no data values.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextFieldBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView textView;

    protected CardTextFieldBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.textView = textView;
    }
}
