package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.talent.Answer;
import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.interests.TalentWizardStepInterestsViewModel;

/**
 * Exposes no view fields of its own; it carries only the bindable answer and viewModel.
 */
public abstract class TalentWizardStepInterestsBinding2 extends ViewDataBinding {
  @Bindable
  protected Answer answer;

  @Bindable
  protected TalentWizardStepInterestsViewModel viewModel;

  protected TalentWizardStepInterestsBinding2(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
