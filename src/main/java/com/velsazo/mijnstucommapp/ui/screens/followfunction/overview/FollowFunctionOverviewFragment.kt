/*
 * Fragment listing followed devices in a recycler view whose items are pushed in by a data-binding
 * adapter rather than by the fragment itself. The fragment installs the list adapter once its view
 * exists and wires swipe-to-refresh. It asks the view model to refresh on every resume, so the
 * bound items change and the binding adapter hands them to the list adapter.
 */
package com.velsazo.mijnstucommapp.ui.screens.followfunction.overview

import android.os.Bundle
import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FollowFunctionFragmentOverviewBinding as FollowFunctionOverviewBinding
import app.ui.BaseBindingFragment
import app.ui.BindingListAdapter
import app.util.ViewUtils
import com.velsazo.mijnstucommapp.models.external.ExternalDevice
import com.velsazo.stucommdemo.R

class FollowFunctionOverviewFragment : BaseBindingFragment<FollowFunctionOverviewBinding, FollowFunctionOverviewViewModel>() {

    companion object {
        @JvmStatic
        @BindingAdapter("items")
        fun submitDevices(recyclerView: RecyclerView, items: List<ExternalDevice>) {
            // Items that arrive before setupRecyclerView has set an adapter are ignored rather
            // than buffered.
            if (recyclerView.adapter != null) {
                val adapter = recyclerView.adapter as BindingListAdapter<ExternalDevice>?
                adapter?.setItems(items)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.follow_function_fragment_overview

    private fun setupRecyclerView() {
        val adapter = BindingListAdapter<ExternalDevice>(R.layout.follow_function_person_following_item).apply {
            // Each row layout gets the view model as an extra binding variable, so rows can bind
            // to it.
            setExtraVariable(63, viewModel)
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setupSwipeRefresh(binding.swipeRefresh)
        setupRecyclerView()
    }

}
