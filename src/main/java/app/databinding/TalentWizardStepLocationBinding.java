package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.talent.Answer;
import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.location.TalentWizardStepLocationViewModel;

/**
 * Location step of the talent wizard. It holds an answer and a view model but exposes no views.
 */
public abstract class TalentWizardStepLocationBinding extends ViewDataBinding
{
	protected Answer answer;
	protected TalentWizardStepLocationViewModel viewModel;

	protected TalentWizardStepLocationBinding(Object _bindingComponent, View _root, int _localFieldCount)
	{
		super(_bindingComponent, _root, _localFieldCount);
	}
}
