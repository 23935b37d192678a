/*
 * Lists the campus buildings from the view model's config in a recycler view, with a
 * swipe-to-refresh that only scrolls the page back to the top. The view model is scoped to the
 * activity, so a building opened here reaches the detail screen.
 */
package com.velsazo.mijnstucommapp.ui.screens.campus_map

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.databinding.CampusMapOverviewFragmentBinding
import app.ui.BaseBindingFragment
import app.util.ViewUtils
import adapter.CampusMapAdapter
import com.velsazo.stucommdemo.R

class CampusMapOverviewFragment : BaseBindingFragment<CampusMapOverviewFragmentBinding, CampusMapViewModel>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = CampusMapAdapter(
            viewModel.getBuildings(),
            viewModel,
            viewLifecycleOwner
        )

        binding.recyclerView.apply {
            // Disabled so the list scrolls together with the surrounding scroll view.
            isNestedScrollingEnabled = false
            this.adapter = adapter
        }

        ViewUtils.setupSwipeRefresh(binding.swipeRefresh)
    }

    override fun onRefresh() {
        binding.scrollView.scrollTo(0, 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.campus_map_overview_fragment
    }

    override fun createViewModelFactory(): ViewModelProvider {
        return activity?.let { ViewModelProvider(it) }!!
    }
}
