/*
 * Shows the beginner's buddy list. A binding adapter is attached to the RecyclerView, and the view
 * model's buddies LiveData replaces its items on every emission while the view lives.
 * Swipe-to-refresh is set up, and the loader takes the view model's icon color.
 */
package com.velsazo.mijnstucommapp.ui.screens.buddy.beginner

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.velsazo.mijnstucommapp.models.buddy.Buddy
import com.velsazo.stucommdemo.R
import app.databinding.BuddyBeginnerOverviewFragmentBinding
import app.ui.BaseBindingFragment
import app.ui.BindingListAdapter
import app.util.ViewUtils

class BuddyBeginnerOverviewFragment : BaseBindingFragment<BuddyBeginnerOverviewFragmentBinding, BuddyBeginnerViewModel>() {

    override fun getLayoutId() = R.layout.buddy_beginner_overview_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = createAdapter()
        observeBuddies(adapter)

        ViewUtils.setupSwipeRefresh(binding.swipeRefresh)

        ViewUtils.setLoaderColor(binding.pbBuddyBeginner, viewModel.getIconColor())
    }

    /**
     * A refresh here only scrolls the content back to the top.
     */
    override fun onRefresh() {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    private fun createAdapter(): BindingListAdapter<Buddy> {
        val adapter = BindingListAdapter<Buddy>(R.layout.buddy_overview_list_item)
        // 63 is the binding variable id the view model is bound to
        adapter.setExtraVariable(63, viewModel)

        binding.rvBuddies.adapter = adapter
        // Nested scrolling is off, so the RecyclerView does not scroll on its own.
        binding.rvBuddies.isNestedScrollingEnabled = false

        return adapter
    }

    private fun observeBuddies(adapter: BindingListAdapter<Buddy>) {
        // Tied to viewLifecycleOwner, so the observer goes away with the view rather than with the
        // fragment.
        viewModel.getBuddies().observe(viewLifecycleOwner, Observer { buddies ->
            adapter.setItems(buddies)
        })
    }
}
