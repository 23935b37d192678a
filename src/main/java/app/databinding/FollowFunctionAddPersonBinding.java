/*
 * Abstract data-binding holder for an add-person screen layout. The constructor hands the binding
 * component, root and observed-field count to ViewDataBinding, then stores each view it receives
 * in a public final field. The view model is a nullable protected field with no setter in this
 * class.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.ui.screens.followfunction.add_person.FollowFunctionAddPersonViewModel;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;

public abstract class FollowFunctionAddPersonBinding extends ViewDataBinding {

    @NonNull
    public final Button addButton;

    @NonNull
    public final CardView nameCard;

    @NonNull
    public final CardView emailCard;

    @NonNull
    public final EditText nameField;

    @NonNull
    public final NestedScrollViewWithTransparentHeader scrollView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView title;

    @Nullable
    protected FollowFunctionAddPersonViewModel viewModel;

    /**
     * The two CardView parameters are stored in order, the first as nameCard and the second as
     * emailCard; both have the same type, so passing them the other way round compiles and swaps
     * the fields.
     */
    protected FollowFunctionAddPersonBinding(
            Object bindingComponent, View root, int localFieldCount, Button addButton, CardView cardView, CardView cardView2, EditText nameField,
            NestedScrollViewWithTransparentHeader scrollView, RelativeLayout container, View divider, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.nameCard = cardView;
        this.emailCard = cardView2;
        this.nameField = nameField;
        this.scrollView = scrollView;
        this.container = container;
        this.divider = divider;
        this.title = title;
    }
}
