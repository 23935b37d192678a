package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TalentWizardStepInterestSelectedBinding
import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.interests.TalentWizardStepInterestsViewModel

/**
 * The answers picked on the interests step of the Talent wizard, one talent_wizard_step_interest_selected
 * chip each, read from the view model's selection whenever a row is bound.
 */
class WizardStepAdapter(private val viewModel: TalentWizardStepInterestsViewModel) :
    RecyclerView.Adapter<WizardStepAdapter.SelectedViewHolder>() {

    class SelectedViewHolder(val binding: TalentWizardStepInterestSelectedBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedViewHolder {
        val binding = TalentWizardStepInterestSelectedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.setViewModel(viewModel)
        return SelectedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SelectedViewHolder, position: Int) {
        holder.binding.setAnswer(viewModel.selectedAnswers.value?.get(position))
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = viewModel.selectedAnswers.value?.size ?: 0
}
