package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The views of the interests step of the Talent wizard, talent_wizard_step_fragment_interests; the answer and view model come from TalentWizardStepInterestsBinding2.
 */
public abstract class TalentWizardStepInterestsBinding extends TalentWizardStepInterestsBinding2
{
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

	protected TalentWizardStepInterestsBinding(Object bindingComponent, View root, int localFieldCount, android.widget.RelativeLayout rlTalentWizardInterestsContainer, android.widget.EditText searchField, androidx.recyclerview.widget.RecyclerView flexList, androidx.recyclerview.widget.RecyclerView interestList)
	{
		super(bindingComponent, root, localFieldCount);
		this.rlTalentWizardInterestsContainer = rlTalentWizardInterestsContainer;
		this.searchField = searchField;
		this.flexList = flexList;
		this.interestList = interestList;
	}

	public abstract void setStep(@Nullable com.velsazo.mijnstucommapp.models.talent.Step step);

	@Nullable
	public com.velsazo.mijnstucommapp.models.talent.Step getStep()
	{
		return step;
	}
}
