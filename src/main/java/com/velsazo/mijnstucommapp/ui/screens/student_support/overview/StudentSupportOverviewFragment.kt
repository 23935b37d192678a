/*
 * Hosts the list of support issues in a RecyclerView inside a scroll view with swipe-to-refresh.
 * onViewCreated builds the IssuesAdapter around the view model, then registers a layout listener
 * that keeps the adapter's header height equal to the list's measured height. The static
 * updateIssues is an entry point that pushes a new list into whatever IssuesAdapter the view
 * holds. onResume asks the view model to reload each time the screen returns.
 */
package com.velsazo.mijnstucommapp.ui.screens.student_support.overview

import android.os.Bundle
import android.view.View
import app.databinding.StudentSupportOverviewBinding
import app.ui.BaseBindingFragment
import app.util.ViewUtils
import adapters.IssuesAdapter
import com.velsazo.mijnstucommapp.models.student_support.Issue
import com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader
import com.velsazo.stucommdemo.R

class StudentSupportOverviewFragment : BaseBindingFragment<StudentSupportOverviewBinding, StudentSupportOverviewViewModel>(){
    override fun getLayoutId(): Int {
        return R.layout.student_support_overview_fragment
    }

    private lateinit var adapter: IssuesAdapter

    companion object {
        @JvmStatic
        fun updateIssues(recyclerView: RecyclerViewWithTransparentHeader, issues: List<Issue>?) {
            // A view with no adapter makes this cast yield null, so the update is skipped.
            val adapter = recyclerView.adapter as IssuesAdapter?
            adapter?.setIssues(issues)
        }
    }

    private fun attachHeightListener(adapter: IssuesAdapter?) {
        binding.recyclerView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onLayoutChanged(adapter, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
    }

    private fun onLayoutChanged(
        adapter: IssuesAdapter?,
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        adapter?.setHeaderHeight(v.measuredHeight)
    }

    private fun setupAdapter() {
        adapter = IssuesAdapter(viewModel, viewLifecycleOwner)
        binding.recyclerView.adapter = adapter
        // With nested scrolling off, the list does not dispatch nested scroll events to its
        // parents.
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    override fun onRefresh() {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshIssues()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        // Must follow setupAdapter, because the lateinit adapter is read here and would throw if
        // it were still unset.
        attachHeightListener(adapter)
        ViewUtils.setupSwipeRefresh(binding.swipeRefresh)
        ViewUtils.setLoaderColor(binding.pbStudentSupportOverview, viewModel.getIconColor())
    }
}
