/*
 * Shows the view model's items in a tabbed list, with a placeholder card for empty or offline
 * states. onViewCreated sets up the adapter, swipe refresh, loader color and tab listener, then
 * adds two observers tied to the view lifecycle. Tab selections reach the view model through
 * TabSelectionListener, which then publishes new items and a tab display state for the fragment to
 * render. onResume reselects the tab index held by the view model and asks it to refresh.
 */
package com.velsazo.mijnstucommapp.ui.screens.dralario

import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayout
import app.databinding.DralaRioFragmentBinding as FragmentExamRegistrationBinding
import app.ui.BaseBindingFragment
import app.ui.TabSelectionCallback
import app.ui.TabSelectionListener
import app.util.ViewUtils
import com.velsazo.mijnstucommapp.models.dralario.DralaRio
import com.velsazo.stucommdemo.R
import dralario.DralaRioAdapter

class DralaRioFragment : BaseBindingFragment<FragmentExamRegistrationBinding?, DralaRioViewModel?>() {
    /**
     * Observes with viewLifecycleOwner instead of the fragment, so a recreated view does not add a
     * second observer to the same LiveData.
     */
    private fun observeItems(adapter: DralaRioAdapter) {
        viewModel!!.dralaRioItems.observe(
            viewLifecycleOwner
        ) { items: List<Any> -> this.submitItems(adapter, items) }
    }

    private fun submitItems(adapter: DralaRioAdapter, items: List<Any>) {
        adapter.setDralaRioItems(items)
    }

    /**
     * Shows the placeholder card with the text of the tab's state, and hides it when there are
     * exams.
     */
    private fun showPlaceholder(state: DralaRioViewModel.TabDisplayState) {
        val textId = when (state) {
            DralaRioViewModel.TabDisplayState.NO_INTERNET -> R.string.exam_registration_placeholder_no_internet
            DralaRioViewModel.TabDisplayState.NO_EXAMS_FOUND -> R.string.exam_registration_placeholder_no_exams_found
            DralaRioViewModel.TabDisplayState.ALL_EXAMS_TAB -> R.string.exam_registration_placeholder_no_open_exams
            DralaRioViewModel.TabDisplayState.MY_EXAMS_TAB -> R.string.exam_registration_placeholder_no_registered_exams
            // DONT_SHOW maps to 0, which the next two lines read as no text: the card is hidden
            // and its label is left unchanged.
            DralaRioViewModel.TabDisplayState.DONT_SHOW -> 0
        }
        binding!!.placeholder.visibility = if (textId != 0) View.VISIBLE else View.GONE
        if (textId != 0) binding!!.placeholderLabel.setText(textId)
    }

    private fun setupTabs() {
        val layout: TabLayout = binding!!.tlDralaRio
        // The cast throws ClassCastException at runtime if the view model does not implement
        // TabSelectionCallback.
        layout.addOnTabSelectedListener(TabSelectionListener(viewModel as TabSelectionCallback))
    }

    override fun onRefresh() {
        binding!!.svDralaRio.smoothScrollTo(0, 0)
    }

    override fun onResume() {
        super.onResume()

        val tabIndex = viewModel!!.tabIndex
        // getTabAt returns null for an index outside the tab count, so select is skipped instead
        // of crashing.
        val tab = binding!!.tlDralaRio.getTabAt(tabIndex)

        tab?.select()

        viewModel!!.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = DralaRioAdapter(
            viewModel!!,
            viewLifecycleOwner
        )

        binding!!.rvDralaRio.setAdapter(adapter)
        // Nested scrolling is off for the list; onRefresh scrolls svDralaRio, not the list, back
        // to the top.
        binding!!.rvDralaRio.setNestedScrollingEnabled(false)

        ViewUtils.setupSwipeRefresh(binding!!.srlDralaRio)
        ViewUtils.setLoaderColor(binding!!.pbDralaRio, viewModel!!.getIconColor())

        setupTabs()
        observeItems(adapter)
        viewModel!!.tabState.observe(viewLifecycleOwner) { showPlaceholder(it) }
    }

    override fun getLayoutId(): Int = R.layout.exam_registration_fragment
}
