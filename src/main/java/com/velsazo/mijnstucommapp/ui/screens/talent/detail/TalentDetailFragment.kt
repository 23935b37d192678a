/*
 * Shows a vacancy match in detail. onViewCreated first gives the view model a match, either the
 * serialized Match under VACANCY_ITEM or a load by content_item_id. It then forwards tab
 * selections to the view model and rebinds the layout whenever the vacancy LiveData changes.
 */
package com.velsazo.mijnstucommapp.ui.screens.talent.detail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.velsazo.mijnstucommapp.models.talent.Match
import com.velsazo.stucommdemo.R
import app.ui.BaseBindingFragment
import app.ui.TabSelectionListener
import app.databinding.TalentDetailFragmentBinding

class TalentDetailFragment : BaseBindingFragment<TalentDetailFragmentBinding, TalentDetailViewModel>() {

    override fun getLayoutId(): Int = R.layout.talent_detail_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadMatchFromArguments()

        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(viewModel))

        viewModel.getVacancy().observe(viewLifecycleOwner) { vacancy ->
            bindMatch(vacancy)
        }
    }

    override fun createViewModelFactory(): ViewModelProvider {
        return ViewModelProvider(this)
    }

    private fun loadMatchFromArguments() {
        arguments?.let { safeArguments ->
            if (safeArguments.containsKey("VACANCY_ITEM")) {
                // VACANCY_ITEM wins when both keys are present, and its value must be a Match or
                // the cast throws.
                val match = safeArguments.getSerializable("VACANCY_ITEM") as Match
                viewModel.setVacancy(match)
            } else if (safeArguments.containsKey("content_item_id")) {
                // The id argument is read as a Serializable and turned into a String with toString
                // before loading.
                viewModel.loadVacancy(safeArguments.getSerializable("content_item_id").toString())
            }
        } ?: IllegalStateException("${className}setPassedMatchOnBinding: getArguments == null!").let {
            viewModel.logger.logError(it.message.orEmpty(), it)
        }
    }

    private fun bindMatch(match: Match?) {
        binding.setMatch(match)
        // Applies the new match to the views at once instead of on the next frame.
        binding.executePendingBindings()
    }

    companion object {

    }
}
