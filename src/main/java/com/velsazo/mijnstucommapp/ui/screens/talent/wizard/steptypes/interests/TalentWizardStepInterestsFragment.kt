/*
 * One Talent wizard step where the user picks interests. interestList shows the options that are
 * not yet picked and that match the search, and flexList shows chips through a WizardStepAdapter
 * whose positions follow the selection. Setup links this step's view model to the activity's
 * TalentWizardViewModel, then reads the Step argument, then observes scroll events. Adding an
 * answer reaches onHideEvent through refreshEvent. Removing one sends its old index through
 * scrollEvent, so only that chip is animated out.
 */
package com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.interests

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.velsazo.mijnstucommapp.models.talent.Answer
import com.velsazo.mijnstucommapp.models.talent.Step
import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.TalentWizardViewModel
import com.velsazo.stucommdemo.R
import adapters.WizardStepAdapter
import app.databinding.TalentWizardStepInterestsBinding
import app.ui.BaseBindingFragment
import app.ui.BindingListAdapter as SingleLayoutListAdapter
import app.util.ViewUtils

class TalentWizardStepInterestsFragment :
    BaseBindingFragment<TalentWizardStepInterestsBinding, TalentWizardStepInterestsViewModel>() {

    private var adapter: WizardStepAdapter? = null

    override fun getLayoutId(): Int = R.layout.talent_wizard_step_fragment_interests

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activityViewModel =
            activity?.let { ViewModelProvider(it).get(TalentWizardViewModel::class.java) }
        // This must come before readStepArgument, because once a step is set, stepProgress and
        // stepPosition dereference it with !!. A null activity passes null here.
        viewModel.setWizardViewModel(activityViewModel)

        val listAdapter = SingleLayoutListAdapter<Answer>(R.layout.talent_wizard_step_list_item_interest)
        // 63 is the data binding variable id under which the items get the view model
        listAdapter.setExtraVariable(63, viewModel)

        binding.interestList.adapter = listAdapter

        setupRecyclerView()
        readStepArgument()
        // Touching the container hides the soft keyboard.
        ViewUtils.setupHideKeyboardOnTouch(binding.rlTalentWizardInterestsContainer, activity)
        observeViewModel()
    }

    private fun setupRecyclerView() {
        adapter = WizardStepAdapter(viewModel).also { wizardAdapter ->
            binding.flexList.adapter = wizardAdapter
        }

        binding.flexList.isNestedScrollingEnabled = true
        // Chips flow left to right and wrap onto a new line when a row is full.
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        binding.flexList.layoutManager = layoutManager
        binding.flexList.itemAnimator = DefaultItemAnimator()
    }

    private fun readStepArgument() {
        // A missing argument leaves step null, so the view model's step-derived values fall back
        // to their empty cases.
        val step = arguments?.getSerializable("CURRENT_STEP") as Step?
        binding.step = step
        viewModel.setStep(step)
    }

    private fun observeViewModel() {
        viewModel.getScrollEvent().observe(viewLifecycleOwner, ::onSelectedPositionChanged)
    }

    private fun onSelectedPositionChanged(position: Int?) {
        // Null and negative positions are skipped. removeAnswer sends -1 when the answer was not
        // in the selection.
        position?.takeIf { it >= 0 }?.let { adapter?.notifyItemRemoved(it) }
    }

    /**
     * BaseBindingFragment's observer of refreshEvent, the only one that gets the event. addAnswer
     * fires it every time, so picking an answer shows its chip, empties the search field (which
     * filters the list again without the picks) and hides the keyboard.
     */
    override fun onHideEvent(triggered: Any?) {
        adapter?.notifyDataSetChanged()
        clearSearchInput()
    }

    private fun clearSearchInput() {
        binding.searchField.setText("")
        ViewUtils.hideKeyboard(activity)
    }

    private fun notifyItemChanged(position: Int) {
        adapter?.notifyItemChanged(position)
    }
}
