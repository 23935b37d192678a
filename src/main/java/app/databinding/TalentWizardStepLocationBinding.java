/*
 * Holds the location step's container, answer field, options list and radius options row, and
 * carries the step, answer and view model that a subclass binds. Only the step has an abstract
 * setter and a getter here. The answer and the view model are left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mijnstucommapp.models.talent.Answer;
import com.velsazo.mijnstucommapp.models.talent.Step;
import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.location.TalentWizardStepLocationViewModel;

/**
 * Location step of the talent wizard: the search field, the options list, the radius row and the
 * step, answer and view model.
 */
public abstract class TalentWizardStepLocationBinding extends ViewDataBinding
{
	protected Answer answer;
	protected TalentWizardStepLocationViewModel viewModel;
	protected Step step;
	public final RelativeLayout rlTalentWizardStepLocationContainer;
	public final EditText etAnswer;
	public final RecyclerView rvOptions;
	public final LinearLayout llRadiusOptions;

	/**
	 * Views are passed in the same order as their fields are declared.
	 */
	protected TalentWizardStepLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout _rlTalentWizardStepLocationContainer, EditText _etAnswer, RecyclerView _rvOptions, LinearLayout _llRadiusOptions)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.rlTalentWizardStepLocationContainer = _rlTalentWizardStepLocationContainer;
		this.etAnswer = _etAnswer;
		this.rvOptions = _rvOptions;
		this.llRadiusOptions = _llRadiusOptions;
	}

	public abstract void setStep(Step step);

	/**
	 * Returns the stored step, which stays null until a subclass setter assigns it.
	 */
	public Step getStep()
	{
		return step;
	}
}
