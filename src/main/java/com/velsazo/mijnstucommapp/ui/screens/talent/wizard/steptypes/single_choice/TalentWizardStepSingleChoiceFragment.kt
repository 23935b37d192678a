/*
 * Shows one single-choice step of the talent wizard. The view model is linked to the
 * activity-scoped TalentWizardViewModel, an Answer list adapter with its layout animation is put
 * on the RecyclerView, and the Step under "CURRENT_STEP" is handed to the binding and the view
 * model, in that order.
 */
package com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.single_choice

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import app.databinding.TalentWizardStepFragmentSingleChoiceBinding as FragmentTalentWizardStepSingleChoiceBinding
import app.ui.BaseBindingFragment
import app.ui.BindingListAdapter
import app.util.ViewUtils
import com.velsazo.mijnstucommapp.models.talent.Answer
import com.velsazo.mijnstucommapp.models.talent.Step
import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.TalentWizardViewModel
import com.velsazo.stucommdemo.R

class TalentWizardStepSingleChoiceFragment : BaseBindingFragment<FragmentTalentWizardStepSingleChoiceBinding, TalentWizardStepSingleChoiceViewModel>() {

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Null is passed when the fragment has no activity. Otherwise every step fragment of the
		// activity gets the same shared TalentWizardViewModel.
		viewModel.setWizardViewModel(
				activity?.let { ViewModelProvider(it).get(TalentWizardViewModel::class.java) })
		setupAdapter()
		loadStep()
		ViewUtils.setupHideKeyboardOnTouch(binding.rlTalentWizardStepSingleChoiceContainer, activity)
	}

	override fun getLayoutId(): Int {
		return R.layout.talent_wizard_step_fragment_single_choice
	}

	private fun loadStep() {
		// Missing arguments or key yield null for both the binding and the view model. A value
		// that is not a Step throws ClassCastException.
		val step = arguments?.getSerializable("CURRENT_STEP") as Step?
		binding.setStep(step)
		viewModel.setStep(step)
	}

	private fun setupAdapter() {
		// Every row is given this fragment's view model as an extra binding variable.
		val adapter = BindingListAdapter<Answer>(R.layout.talent_wizard_list_item_step_choice)
		// binding variable id for the view model
		adapter.setExtraVariable(63, viewModel)
		val controller = AnimationUtils.loadLayoutAnimation(binding.recyclerView.context, R.anim.layout_animation_from_bottom)
		binding.recyclerView.adapter = adapter
		binding.recyclerView.isNestedScrollingEnabled = true
		binding.recyclerView.layoutAnimation = controller
		binding.recyclerView.scheduleLayoutAnimation()
	}
}
