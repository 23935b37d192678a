/*
 * Shows the study programmes in a RecyclerView with a selection dialog and an optional page
 * indicator, and passes user actions back to the view model. onViewCreated builds the adapter, the
 * indicator decoration and the dialog, then registers the observers, because those observers use
 * the lateinit fields. The view model's scrollToIndex opens the dialog with that index
 * preselected, and detailIndex scrolls the list to the chosen programme and closes the dialog. The
 * static helper in the companion object pushes a new programme list into the adapter once one is
 * attached.
 */
package com.velsazo.mijnstucommapp.ui.screens.studyprogress.main

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.recyclerview.widget.RecyclerView
import com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress
import com.velsazo.stucommdemo.R
import app.databinding.StudyProgressOverviewBinding
import app.studyprogress.StudyProgressAdapter
import app.ui.BaseBindingFragment
import app.util.ViewUtils
import widget.PageIndicatorDecoration
import app.dialog.SelectionDialog

class StudyProgressOverviewFragment : BaseBindingFragment<StudyProgressOverviewBinding, StudyProgressOverviewViewModel>() {

    private lateinit var pageIndicator: PageIndicatorDecoration

    private lateinit var dropdownDialog: SelectionDialog<StudyProgress>

    /**
     * A null index skips the scroll but still dismisses the dialog. An IllegalArgumentException
     * from scrolling is logged instead of thrown, so the dismiss still runs.
     */
    private fun closeDropdownDialog(index: Int?) {
        index?.let {
            try {
                binding.list.smoothScrollToPosition(it)
            } catch (e: IllegalArgumentException) {
                viewModel.logger.logException("${className}_closeDropdownDialog() - something went wrong: ${e.message}", Exception(e))
            }
        }
        dropdownDialog.dismiss()
    }

    private fun setupScrollAccessibility(adapter: StudyProgressAdapter) {
        // Notify the adapter when an accessibility scroll moves one item forward
        binding.root.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
                // Only a forward scroll of exactly one item counts. For example, fromIndex 2 and
                // toIndex 3 animate item 3, while a backward scroll or a jump of several items
                // does not.
                if (event.eventType == AccessibilityEvent.TYPE_VIEW_SCROLLED && (event.toIndex == event.fromIndex + 1)) {
                    adapter.animateItem(event.toIndex)
                }
                // The super call lets the event propagate as usual whether or not an item was
                // animated.
                return super.onRequestSendAccessibilityEvent(host, child, event)
            }
        }
    }

    private fun showDropdownDialog(index: Int?) {
        dropdownDialog.setSelectedIndex(index)
        dropdownDialog.show()
    }

    private fun updatePageIndicator(visible: Boolean) {
        // The count check stops the same decoration from being added twice when the LiveData emits
        // true again. It treats any existing decoration as the indicator.
        if (visible && binding.list.itemDecorationCount == 0) binding.list.addItemDecoration(pageIndicator)
        else if (!visible) binding.list.removeItemDecoration(pageIndicator)
    }

    /**
     * All three observers are tied to viewLifecycleOwner, so they stop when the fragment's view is
     * destroyed.
     */
    private fun observeViewModel() {
        viewModel.getMultipleProgrammes().observe(viewLifecycleOwner) { updatePageIndicator(it) }
        viewModel.scrollToIndex.observe(viewLifecycleOwner) { showDropdownDialog(it) }
        viewModel.detailIndex.observe(viewLifecycleOwner) { closeDropdownDialog(it) }
    }

    /**
     * A refresh only scrolls the content back to the top. Reloading is left to the view model.
     */
    override fun onRefresh() {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = StudyProgressAdapter(viewModel, viewLifecycleOwner)
        pageIndicator = PageIndicatorDecoration(viewModel.getPageIndexIndicatorColor())
        binding.list.adapter = adapter

        ViewUtils.setupSwipeRefresh(binding.refreshLayout)
        ViewUtils.setLoaderColor(binding.progressBar, viewModel.getIconColor())

        // The dialog lists the view model's studyProgrammes LiveData, and it receives the view
        // model so that its rows can call back into it.
        dropdownDialog = SelectionDialog<StudyProgress>(context).apply {
            setup(viewModel.studyProgrammes, R.layout.studyprogress_dropdown_dialog_list_item, viewModel)
        }

        observeViewModel()
        setupScrollAccessibility(adapter)
    }

    companion object {

        /**
         * Updates the items in the RecyclerView adapter with the provided list of study progress
         *
         * @param recyclerView RecyclerView in which the adapter is loaded
         * @param list List with relevant data to show
         */
        @JvmStatic
        fun submitStudyProgressList(recyclerView: RecyclerView, list: List<StudyProgress>?) {
            // This does nothing until onViewCreated has attached an adapter, so a list submitted
            // earlier is dropped.
            if (recyclerView.adapter != null) (recyclerView.adapter as StudyProgressAdapter?)?.setItems(list)
        }
    }

    override fun getLayoutId() = R.layout.study_progress_overview_fragment
}
