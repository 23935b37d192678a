/*
 * Hosts the dashboard list and ties its swipe-to-refresh to the view model. A static helper passes
 * header items to the list's DashboardAdapter and ignores null lists. Each emission of the view
 * model's trigger sends the refresh control's current enabled state back through setFlag. Each
 * flag emission then sets that enabled state, so the two LiveData values work as a round trip
 * between fragment and view model.
 */
package com.velsazo.mijnstucommapp.ui.screens.dashboard

import android.os.Bundle
import android.view.View

import app.dashboard.DashboardAdapter
import app.dashboard.DashboardItemType

import app.databinding.DashboardFragmentBinding

import app.ui.BaseBindingFragment

import app.util.ViewUtils

import com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader
import com.velsazo.stucommdemo.R

class DashboardFragment : BaseBindingFragment<DashboardFragmentBinding, DashboardViewModel>() {
    override fun getLayoutId(): Int = R.layout.dashboard_fragment

    companion object {

        /**
         * The cast assumes the adapter is the DashboardAdapter set in onViewCreated; null items
         * leave the list unchanged.
         */
        @JvmStatic
        fun bindHeaderItems(
            recyclerViewWithTransparentHeader: RecyclerViewWithTransparentHeader,
            items: List<DashboardItemType>?,
        ) {
            if (items != null) {
                (recyclerViewWithTransparentHeader.adapter as DashboardAdapter).setItems(items)
            }
        }
    }
    private fun setRefreshEnabled(enable: Boolean?) {
        binding.srlDashboard.isEnabled = enable!!
    }

    private fun onRefreshTriggered() {
        // The value sent back is the control's enabled state at the moment the trigger fires.
        viewModel.setFlag(binding.srlDashboard.isEnabled)
    }

    override fun onRefresh() {
        binding.rvDashboard.smoothScrollToPosition(0)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = DashboardAdapter(viewModel, viewLifecycleOwner)
        binding.rvDashboard.adapter = adapter
        // Nested scrolling is turned off, so the list does not take part in nested scrolling with
        // an enclosing parent.
        binding.rvDashboard.isNestedScrollingEnabled = false

        ViewUtils.setupSwipeRefresh(binding.srlDashboard)

        observeViewModel()
    }

    private fun observeViewModel() {
        // Both observers use the view's lifecycle owner, so they stop when the view is destroyed.
        viewModel.getTriggerLiveData().observe(viewLifecycleOwner) {
            onRefreshTriggered()
        }
        viewModel.flagLiveData.observe(viewLifecycleOwner) {
            setRefreshEnabled(it)
        }
    }
}
