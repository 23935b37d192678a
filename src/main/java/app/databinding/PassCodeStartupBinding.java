/*
 * Abstract data-binding holder for a passcode entry screen. The constructor passes the binding
 * component, root and observed-field count to ViewDataBinding and stores each view it receives in
 * a public final field. The view model is a nullable protected field that this class leaves unset.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.ui.screens.passcode.passcode_enter.PassCodeStartupViewModel;

public abstract class PassCodeStartupBinding extends ViewDataBinding {

    @NonNull
    public final CardView card;

    @NonNull
    public final EditText passcodeField;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final LinearLayout passcodeDotsLeft;

    @NonNull
    public final LinearLayout passcodeDotsRight;

    /**
     * The dots are four separate ImageView fields rather than a list, so code that updates them
     * must name each one.
     */
    @NonNull
    public final ImageView dot1;

    @NonNull
    public final ImageView dot2;

    @NonNull
    public final ImageView dot3;

    @NonNull
    public final ImageView dot4;

    @NonNull
    public final LinearLayout keypadRow;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView title;

    @Nullable
    protected PassCodeStartupViewModel viewModel;

    /**
     * Every view is assigned by position. Neighbouring arguments share types (the two dot groups,
     * the four dots), so an out-of-order call still compiles and mixes up the fields.
     */
    protected PassCodeStartupBinding(Object bindingComponent, View root, int localFieldCount, CardView card, EditText passcodeField, ImageView logo, LinearLayout passcodeDotsLeft, LinearLayout passcodeDotsRight, ImageView dot1, ImageView dot2, ImageView dot3, ImageView dot4, LinearLayout keypadRow, RelativeLayout container, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.passcodeField = passcodeField;
        this.logo = logo;
        this.passcodeDotsLeft = passcodeDotsLeft;
        this.passcodeDotsRight = passcodeDotsRight;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
        this.keypadRow = keypadRow;
        this.container = container;
        this.title = title;
    }
}
