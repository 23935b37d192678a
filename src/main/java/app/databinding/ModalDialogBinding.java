package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velsazo.mijnstucommapp.ui.views.modal_dialog.ModalDialogViewModel;

import app.dialog.ModalDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base binding for a modal dialog with a primary, a neutral and a secondary button.
 */
public abstract class ModalDialogBinding extends ViewDataBinding {

    @Nullable
    protected ModalDialogViewModel viewModel;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final Button neutralButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @Nullable
    protected ModalDialogBuilder modalData;

    protected ModalDialogBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton primaryButton,
                                 Button secondaryButton, Button neutralButton, TextView title, TextView message) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.neutralButton = neutralButton;
        this.title = title;
        this.message = message;
    }

    /**
     * Subclasses store the builder and rebind the texts. null must be accepted.
     */
    public abstract void setModalData(@Nullable ModalDialogBuilder modalData);

    /** The literal text, else the text of a non-zero resource id, else null. */
    protected static String text(TextView view, String text, int textId) {
        if (text != null) {
            return text;
        }
        return textId != 0 ? view.getResources().getString(textId) : null;
    }

    /** Shows the button with its text, or hides it without one. */
    protected static void bindButton(Button button, String text) {
        button.setText(text);
        button.setVisibility(text != null && !text.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Each button closes the dialog and runs the builder's action for it, read at the tap. */
    protected void bindClicks() {
        primaryButton.setOnClickListener(v -> onButtonClick(modalData == null ? null : modalData.getPositiveAction()));
        neutralButton.setOnClickListener(v -> onButtonClick(modalData == null ? null : modalData.getNeutralAction()));
        secondaryButton.setOnClickListener(v -> onButtonClick(modalData == null ? null : modalData.getNegativeAction()));
    }

    private void onButtonClick(Function0<Unit> action) {
        if (viewModel == null) {
            return;
        }
        viewModel.handleAction(action == null ? null : action::invoke, null);
    }
}
