package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.TalentWizardViewModel;

/**
 * Binding for the talent wizard activity, whose layout binds only its view model.
 */
public abstract class TalentWizardActivityBinding extends ViewDataBinding
{
	protected TalentWizardViewModel mViewModel;

	protected TalentWizardActivityBinding(Object _bindingComponent, View _root, int _localFieldCount)
	{
		super(_bindingComponent, _root, _localFieldCount);
	}
}
