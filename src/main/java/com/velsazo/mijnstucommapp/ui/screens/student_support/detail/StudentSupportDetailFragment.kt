/*
 * Shows one support issue: once the view exists, it reads the Issue passed under the key
 * "student_support_issue_item" and gives it both to the view model and to the layout binding.
 */
package com.velsazo.mijnstucommapp.ui.screens.student_support.detail

import android.os.Bundle
import android.view.View
import app.databinding.StudentSupportDetailBinding
import app.ui.BaseBindingFragment
import com.velsazo.mijnstucommapp.models.student_support.Issue
import com.velsazo.stucommdemo.R

class StudentSupportDetailFragment : BaseBindingFragment<StudentSupportDetailBinding, StudentSupportDetailViewModel>(){
    override fun getLayoutId(): Int {
        return R.layout.student_support_detail_fragment
    }

    private fun loadIssueFromArguments() {
        val arguments = this.arguments
        // A missing bundle or key leaves issue null, and that null is still passed on below.
        val issue = arguments?.getSerializable("student_support_issue_item") as Issue?

        viewModel.issue.value = issue
        binding.setIssue(issue)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadIssueFromArguments()
    }
}
