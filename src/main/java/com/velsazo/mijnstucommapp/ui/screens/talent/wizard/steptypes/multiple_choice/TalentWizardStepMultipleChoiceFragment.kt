/*
 * Shows one multiple-choice step of the talent wizard. The view model is linked to the
 * activity-scoped TalentWizardViewModel, a list adapter for Answer rows is put on the
 * RecyclerView, and the Step passed in the arguments under "CURRENT_STEP" goes to both the binding
 * and the view model. setupAdapter runs before loadStep, so the adapter is in place before the
 * step data arrives.
 */
package com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.multiple_choice

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import app.databinding.TalentWizardStepFragmentMultipleChoiceBinding as FragmentTalentWizardStepMultipleChoiceBinding
import app.ui.BaseBindingFragment
import app.ui.BindingListAdapter
import app.util.ViewUtils
import com.velsazo.mijnstucommapp.models.talent.Answer
import com.velsazo.mijnstucommapp.models.talent.Step
import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.TalentWizardViewModel
import com.velsazo.stucommdemo.R

class TalentWizardStepMultipleChoiceFragment : BaseBindingFragment<FragmentTalentWizardStepMultipleChoiceBinding, TalentWizardStepMultipleChoiceViewModel>() {

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// ViewModelProvider keyed on the activity gives every fragment of that activity the same
		// TalentWizardViewModel instance, which is how steps share wizard state. If the fragment
		// has no activity, null is passed instead.
		viewModel.setWizardViewModel(
				activity?.let { ViewModelProvider(it).get(TalentWizardViewModel::class.java) })
		setupAdapter()
		loadStep()
		ViewUtils.setupHideKeyboardOnTouch(binding.rlTalentWizardStepMultipleChoiceContainer, activity)
	}

	override fun getLayoutId(): Int {
		return R.layout.talent_wizard_step_fragment_multiple_choice
	}

	private fun loadStep() {
		// Missing arguments or a missing key give null, which the cast passes on to the binding
		// and view model. A stored value of another type would throw ClassCastException here.
		val step = arguments?.getSerializable("CURRENT_STEP") as Step?
		binding.setStep(step)
		viewModel.setStep(step)
	}

	private fun setupAdapter() {
		val adapter = BindingListAdapter<Answer>(R.layout.talent_wizard_list_item_step_multiple_choice)
		// binding variable id for the view model
		adapter.setExtraVariable(63, viewModel)
		// The animation is loaded with the RecyclerView's own context and scheduled right after it
		// is set, so it runs on the next layout pass.
		val controller = AnimationUtils.loadLayoutAnimation(binding.recyclerView.context, R.anim.layout_animation_from_bottom)
		binding.recyclerView.adapter = adapter
		binding.recyclerView.isNestedScrollingEnabled = true
		binding.recyclerView.layoutAnimation = controller
		binding.recyclerView.scheduleLayoutAnimation()
	}
}
