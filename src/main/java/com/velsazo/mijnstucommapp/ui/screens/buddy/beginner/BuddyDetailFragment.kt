/*
 * Shows one buddy's details. The Buddy passed under the "BUDDY" argument is bound to the layout,
 * and the view model turns its profile into education, hobbies and notes rows for a binding list
 * adapter.
 */
package com.velsazo.mijnstucommapp.ui.screens.buddy.beginner

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.velsazo.mijnstucommapp.models.buddy.Buddy
import com.velsazo.stucommdemo.R
import app.databinding.BuddyBeginnerBinding2
import app.ui.BaseBindingFragment
import app.ui.BindingListAdapter
import app.ui.ListItem

class BuddyDetailFragment : BaseBindingFragment<BuddyBeginnerBinding2, BuddyBeginnerViewModel>() {

    override fun getLayoutId() = R.layout.buddy_detail_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = BindingListAdapter<ListItem>(R.layout.item_generic_detail)
        // 63 is the binding variable id the view model is bound to
        adapter.setExtraVariable(63, viewModel)

        binding.rvDetails.adapter = adapter
        binding.rvDetails.isNestedScrollingEnabled = false

        // A missing or non-Buddy "BUDDY" entry makes the cast throw. Without any arguments,
        // nothing is bound.
        arguments?.let { bundle ->
            val buddy = bundle.getSerializable("BUDDY") as Buddy

            binding.buddy = buddy
            adapter.setItems(viewModel.buildDetailItems(buddy))
            // Applies the bindings immediately instead of on the next frame.
            binding.executePendingBindings()
        }
    }

    // Shares the view model of the parent fragment
    override fun createViewModelFactory() = ViewModelProvider(requireParentFragment())
}
