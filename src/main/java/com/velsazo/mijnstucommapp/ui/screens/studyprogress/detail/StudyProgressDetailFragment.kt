/*
 * Shows the detail screen for one StudyProgress taken from the fragment arguments, passing it to
 * the view model and binding the course list and a program picker dialog to the view model's
 * LiveData. onViewCreated runs its steps in a fixed order: the course adapter is set first, then
 * the dialog is created, then the argument is loaded, and only then are observers attached. The
 * observers call the lateinit dialog, so it must exist before observeViewModel runs.
 */
package com.velsazo.mijnstucommapp.ui.screens.studyprogress.detail

import android.os.Bundle
import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import adapter.CourseAdapter
import com.velsazo.mijnstucommapp.models.studyprogress.Course
import com.velsazo.mijnstucommapp.models.studyprogress.StudyProgram
import com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress
import com.velsazo.stucommdemo.R
import app.databinding.StudyProgressDetailFragmentBinding
import app.dialog.SelectionDialog
import app.ui.BaseBindingFragment
import app.util.setLoaderColor
import app.util.setupSwipeRefresh

class StudyProgressDetailFragment : BaseBindingFragment<StudyProgressDetailFragmentBinding,
        StudyProgressDetailViewModel>() {

    companion object {
        const val STUDY_PROGRAM_ARG = "study_program"

        @JvmStatic
        @BindingAdapter("app:courses")
        fun setCourses(recyclerView: RecyclerView, list: List<Course>?) {
            recyclerView.adapter?.let {
                val courseAdapter = it as CourseAdapter
                courseAdapter.submitList(list)
            }
        }
    }

    private lateinit var dropdownDialog: SelectionDialog<StudyProgram>

    override fun getLayoutId(): Int {
        return R.layout.study_progress_detail_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStudyProgressDetail()
        setupDropdownDialog()
        loadStudyProgressArgument()
        observeViewModel()
    }

    private fun setupDropdownDialog() {
        dropdownDialog = SelectionDialog(context)
        dropdownDialog.setup(
            arrayListOf(),
            R.layout.studyprogress_detail_dropdown_dialog_list_item,
            viewModel)
    }

    private fun observeViewModel() {
        // Any new selected index closes the dialog, including the first index 0 set after the
        // first successful load.
        viewModel.studyPrograms.observe(viewLifecycleOwner) { newList -> dropdownDialog.setItems(newList) }
        viewModel.dropdownSelectionLiveData.observe(viewLifecycleOwner) { showDropdownDialog(it) }
        viewModel.selectedProgramIndex.observe(viewLifecycleOwner) { dropdownDialog.dismiss() }
    }

    private fun showDropdownDialog(index: Int?) {
        dropdownDialog.setSelectedIndex(index)
        dropdownDialog.show()
    }

    private fun loadStudyProgressArgument() {
        // A missing argument only logs the error, so the view model keeps no StudyProgress and its
        // fetches return early.
        if (arguments != null && arguments!!.containsKey(STUDY_PROGRAM_ARG)) {
            val studyProgress: StudyProgress = arguments?.get(STUDY_PROGRAM_ARG) as StudyProgress
            viewModel.setStudyProgress(studyProgress)
        } else {
            val msg = "${className}_setupStudyProgress(); could not get studyprogress. getArguments() null?"
            viewModel.logger.logError(msg, IllegalStateException())
        }
    }

    private fun setupStudyProgressDetail() {
        with (binding) {

            rvStudyProgressDetail.adapter = CourseAdapter(this@StudyProgressDetailFragment.viewModel)
            // Stops the RecyclerView from sending nested scroll events to a scrolling parent.
            rvStudyProgressDetail.isNestedScrollingEnabled = false
            srlStudyProgressDetail.setupSwipeRefresh()
            pbStudyProgressDetail.setLoaderColor(this@StudyProgressDetailFragment.viewModel.getBadgeColor())
        }
    }

    override fun onDestroyView() {
        // Dismissed before super so the dialog window does not outlive the view it was shown from.
        dropdownDialog.dismiss()
        super.onDestroyView()
    }
}
