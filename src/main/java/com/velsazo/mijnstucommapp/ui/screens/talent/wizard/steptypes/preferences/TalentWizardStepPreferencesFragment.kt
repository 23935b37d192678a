/*
 * Shows the preferences step of the talent wizard. It links its view model to the activity-scoped
 * TalentWizardViewModel, puts an adapter for generic detail rows on the RecyclerView, and hands
 * the Profile passed under ARG_PREFERENCES to the view model, which builds the rows.
 */
package com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.preferences

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.databinding.TalentWizardStepFragmentPreferencesBinding as FragmentTalentWizardStepPreferencesBinding
import app.ui.BaseBindingFragment
import app.ui.BindingListAdapter
import app.ui.ListItem
import com.velsazo.mijnstucommapp.models.talent.Profile
import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.TalentWizardViewModel
import com.velsazo.stucommdemo.R

class TalentWizardStepPreferencesFragment : BaseBindingFragment<FragmentTalentWizardStepPreferencesBinding, TalentWizardStepPreferencesViewModel>() {

	companion object {
		/**
		 * Argument key under which callers must store a serializable Profile for this fragment.
		 */
		const val ARG_PREFERENCES = "PREFERENCES"
	}

	override fun getLayoutId(): Int = R.layout.talent_wizard_step_fragment_preferences

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewModel.setWizardViewModel(activity?.let { ViewModelProvider(it).get(TalentWizardViewModel::class.java) })
		val adapter = BindingListAdapter<ListItem>(R.layout.item_generic_detail)
		binding.recyclerView.adapter = adapter

		loadProfile()
	}

	private fun loadProfile() {
		// With no arguments or no Profile under the key, applyProfile is skipped. The view model's
		// rows then keep their current value, which starts as an empty list.
		val profile = arguments?.getSerializable(ARG_PREFERENCES) as Profile?

		profile?.run {
			viewModel.applyProfile(this)
		}
	}
}
