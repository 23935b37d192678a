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

/**
 * Base binding for a modal dialog with a primary and a secondary button.
 */
public abstract class ModalDialogBinding extends ViewDataBinding {

    @Nullable
    protected ModalDialogViewModel viewModel;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @Nullable
    protected ModalDialogBuilder modalData;

    protected ModalDialogBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton primaryButton,
                                 Button secondaryButton, TextView title, TextView message) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.title = title;
        this.message = message;
    }

    /**
     * Subclasses store the builder and rebind the texts. null must be accepted.
     */
    public abstract void setModalData(@Nullable ModalDialogBuilder modalData);
}
