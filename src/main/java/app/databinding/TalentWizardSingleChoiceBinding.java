/*
 * Abstract data-binding holder for a single-choice wizard step that exposes no views as fields; it
 * passes its constructor arguments to ViewDataBinding and carries only a nullable view model and
 * answer for a subclass to use.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.talent.Answer;
import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.single_choice.TalentWizardStepSingleChoiceViewModel;

public abstract class TalentWizardSingleChoiceBinding extends ViewDataBinding {

    @Nullable
    protected TalentWizardStepSingleChoiceViewModel viewModel;

    @Nullable
    protected Answer answer;

    protected TalentWizardSingleChoiceBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
