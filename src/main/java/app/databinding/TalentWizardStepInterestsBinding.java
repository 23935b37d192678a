/*
 * Abstract binding base for the interests step. It holds the step's container, search field and
 * two lists, plus the bindable answer and view model and a step field that subclasses set through
 * setStep.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.talent.Answer;
import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.interests.TalentWizardStepInterestsViewModel;

/**
 * The views of the interests step of the Talent wizard, talent_wizard_step_fragment_interests, with the bindable answer and viewModel.
 */
public abstract class TalentWizardStepInterestsBinding extends ViewDataBinding
{
	@Bindable
	protected Answer answer;

	@Bindable
	protected TalentWizardStepInterestsViewModel viewModel;

	@NonNull
	public final android.widget.RelativeLayout rlTalentWizardInterestsContainer;
	@NonNull
	public final android.widget.EditText searchField;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView flexList;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView interestList;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.talent.Step step;

	/**
	 * Receives views that the subclass has already found, and passes the observed field count on
	 * to ViewDataBinding.
	 */
	protected TalentWizardStepInterestsBinding(Object bindingComponent, View root, int localFieldCount, android.widget.RelativeLayout rlTalentWizardInterestsContainer, android.widget.EditText searchField, androidx.recyclerview.widget.RecyclerView flexList, androidx.recyclerview.widget.RecyclerView interestList)
	{
		super(bindingComponent, root, localFieldCount);
		this.rlTalentWizardInterestsContainer = rlTalentWizardInterestsContainer;
		this.searchField = searchField;
		this.flexList = flexList;
		this.interestList = interestList;
	}

	/**
	 * Each concrete binding decides how a step is stored and rebound. getStep returns the
	 * protected field, so it sees only what that implementation assigns.
	 */
	public abstract void setStep(@Nullable com.velsazo.mijnstucommapp.models.talent.Step step);

	@Nullable
	public com.velsazo.mijnstucommapp.models.talent.Step getStep()
	{
		return step;
	}
}
