/*
 * Maps the single coordinator view of the talent wizard layout and stores a view model without
 * binding anything from it. setVariable and setViewModel only keep the model, no fields are
 * observed, so onFieldChange never marks work and executeBindings just clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.TalentWizardViewModel;

@SuppressWarnings("unchecked")
public class TalentWizardBinding extends TalentWizardActivityBinding {

    // binding expressions
    private long dirtyFlags = -1;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CoordinatorLayout coordinator;

    public TalentWizardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TalentWizardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {

        // The 0 means no observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);

        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);

        setRootTag(root);
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;
        if (63 == variableId) {

            setViewModel((TalentWizardViewModel) variable);
        } else {

            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the model; no dirty bit is set and no rebind requested, since no view reads from
     * it.
     */
    public void setViewModel(@Nullable TalentWizardViewModel viewModel) {

        mViewModel = viewModel;
    }
    /**
     * Clearing the flags is the whole pass and makes hasPendingBindings return false afterwards.
     */
    @Override
    protected void executeBindings() {

        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
