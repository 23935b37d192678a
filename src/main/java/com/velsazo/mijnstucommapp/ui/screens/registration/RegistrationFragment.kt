/*
 * Shows the steps of one enrollment progress in a list, and offers a dialog to pick another
 * progress from the view model's list. The view model's selection drives the screen. Each new
 * selection refreshes the adapter and dismisses the dialog. A selected-index event from the view
 * model opens the dialog at that index. An enrollment_progress argument, when present, preselects
 * a progress. The placeholder text is hidden while the connection status reports loading.
 */
package com.velsazo.mijnstucommapp.ui.screens.registration

import android.os.Bundle
import android.view.View
import app.ui.BaseBindingFragment
import app.ui.LiveDataCombiner
import com.velsazo.mijnstucommapp.models.registration.EnrollmentProgress
import com.velsazo.stucommdemo.R
import app.databinding.RegistrationBinding
import app.dialog.SelectionDialog
import registration.EnrollmentProgressAdapter
import app.util.ViewUtils

class RegistrationFragment : BaseBindingFragment<RegistrationBinding, RegistrationViewModel>() {

    override fun getLayoutId() = R.layout.registration_fragment

    private lateinit var dropdownDialog: SelectionDialog<EnrollmentProgress>

    private lateinit var adapter: EnrollmentProgressAdapter

    override fun onRefresh() {
        // scroll the list back to the top
        binding.list.smoothScrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = getContext()
        // The dialog is given the view model's progress list, the item layout and the view model.
        // It must exist before observeViewModel registers the dismiss observer.
        dropdownDialog = SelectionDialog<EnrollmentProgress>(context).apply {
            setup(viewModel.progressList, R.layout.registration_dropdown_dialog_item, viewModel)
        }

        adapter = EnrollmentProgressAdapter(viewModel)
        binding.list.adapter = adapter

        ViewUtils.setupSwipeRefresh(binding.refreshLayout)
        ViewUtils.setLoaderColor(binding.progressBar, viewModel.getIconColor())
        observeViewModel(adapter)

        // Selection from the arguments happens only when the key is present and holds a non-null
        // value. selectProgress also records it as current, so a later reload keeps it selected if
        // it is still in the list.
        if (arguments?.containsKey("enrollment_progress")!!) {
            if (arguments?.getSerializable("enrollment_progress") != null) {
                val enrollmentProgress =
                    arguments?.getSerializable("enrollment_progress") as EnrollmentProgress?
                enrollmentProgress?.let(viewModel::selectProgress)
            }
        }
    }

    private fun observeViewModel(adapter: EnrollmentProgressAdapter) {
        // Observe the selected EnrollmentProgress
        viewModel.selectedProgress.observe(viewLifecycleOwner) {
            // Each new selection is pushed into the adapter, which shows that progress's items.
            adapter.setEnrollmentProgress(it)
        }

        // A second observer on the same selection closes the dialog, so picking an item both
        // updates the list and dismisses the dialog.
        viewModel.selectedProgress.observe(viewLifecycleOwner) { dropdownDialog.dismiss() }

        // Observe the event to show the dropdown dialog
        viewModel.selectedIndexEvent.observe(viewLifecycleOwner) { showDropdown(it) }

        // The placeholder's text, held back while loading so that no "no data" shows before the answer
        LiveDataCombiner.combine(viewModel.placeholderTextId, viewModel.connectionStatus) { text, loading -> if (loading == true) null else text }
            .observe(viewLifecycleOwner) { adapter.setPlaceholderText(it) }
    }

    /**
     * The index is set before show so that the dialog opens with that entry marked. It may be null
     * when the view model had no list, or -1 when the progress was not found.
     */
    private fun showDropdown(index: Int?) {
        dropdownDialog.setSelectedIndex(index)
        dropdownDialog.show()
    }

    companion object
}
