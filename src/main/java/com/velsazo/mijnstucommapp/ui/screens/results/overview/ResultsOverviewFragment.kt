/*
 * Shows the results list: onViewCreated gives the RecyclerView a ResultsAdapter built from the
 * view model and view lifecycle owner, then sets up swipe refresh, loader colour and keyboard
 * hiding. The static bind methods push grouped results and placeholder state into that adapter and
 * do nothing until it is set, so setupAdapter must run first. A layout listener keeps the adapter
 * told of the list's measured height.
 */
package com.velsazo.mijnstucommapp.ui.screens.results.overview

import android.os.Bundle
import android.view.View
import app.databinding.ResultsOverviewBinding
import app.ui.BaseBindingFragment
import app.util.ViewUtils
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType
import com.velsazo.mijnstucommapp.models.results.Result
import com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader
import com.velsazo.stucommdemo.R
import org.joda.time.DateTime

class ResultsOverviewFragment : BaseBindingFragment<ResultsOverviewBinding, ResultsOverviewViewModel>() {

    /**
     * Called only from setupAdapter, so one listener is added per created view; every layout pass
     * then forwards to updateAdapterHeight.
     */
    private fun attachLayoutChangeListener(adapter: ResultsAdapter) {
        binding.recyclerView.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom -> updateAdapterHeight(adapter, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) }
    }

    private fun setupAdapter() {
        val adapter = ResultsAdapter(viewModel, viewLifecycleOwner)
        binding.recyclerView.adapter = adapter
        // Nested scrolling is off, so the list does not hand its scrolling to a scrolling parent.
        binding.recyclerView.isNestedScrollingEnabled = false

        // Whenever the list is laid out, pass its measured height on to the adapter.
        attachLayoutChangeListener(adapter)
    }

    private fun setupRefreshAndProgress() {
        ViewUtils.setupSwipeRefresh(binding.swipeRefresh)
        ViewUtils.setLoaderColor(binding.progressBar, viewModel.getIconColor())
        ViewUtils.setupHideKeyboardOnTouch(binding.swipeRefresh, activity)
    }

    override fun onRefresh() {
        // A refresh here only scrolls back to the first item; this method starts no reload.
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        setupRefreshAndProgress()
    }

    override fun getLayoutId() = R.layout.results_overview_fragment

    companion object {
        /**
         * Calling this method will update the complete list of results.
         */
        @JvmStatic
        fun bindResults(listView: RecyclerViewWithTransparentHeader?, results: Map<DateTime, List<Result>>?) {
            // A null map leaves the adapter's current list as it is instead of clearing it.
            if (results == null) {
                return
            }
            if (listView != null && listView.adapter != null) {
                // The adapter must be a ResultsAdapter; the cast throws for any other adapter
                // type.
                val typeAdapter = (listView.adapter as ResultsAdapter)
                typeAdapter.updateResults(results)
            }
        }

        /**
         * Shows the placeholder row with its message under the search card while the state asks
         * for one.
         */
        @JvmStatic
        fun bindPlaceholder(listView: RecyclerViewWithTransparentHeader?, state: PlaceholderType?, message: Int?) {
            (listView?.adapter as ResultsAdapter?)?.updatePlaceholder(state != null && state != PlaceholderType.DONT_SHOW, message)
        }

        @JvmStatic
        private fun updateAdapterHeight(adapter: ResultsAdapter,
                                        view: View, left: Int, top: Int,
                                        right: Int, bottom: Int,
                                        oldLeft: Int, oldTop: Int,
                                        oldRight: Int, oldBottom: Int) {
            // Only the measured height is passed on; the edge coordinates are ignored.
            adapter.updateHeight(view.measuredHeight)
        }
    }
}
