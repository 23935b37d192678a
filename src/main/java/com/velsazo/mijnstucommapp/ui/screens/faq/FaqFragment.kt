/*
 * Shows FAQ entries in a list backed by a FaqAdapter that shares the fragment's FaqViewModel. Each
 * layout change passes the list's measured height to the adapter. Swipe refresh and the loader
 * colour are set up, and then faqList is observed so that the first DynamicContent's items reach
 * the adapter.
 */
package com.velsazo.mijnstucommapp.ui.screens.faq

import adapter.FaqAdapter
import android.os.Bundle
import android.view.View
import app.ui.BaseBindingFragment
import com.velsazo.mijnstucommapp.models.content.DynamicContent
import com.velsazo.stucommdemo.R
import app.databinding.FaqFragmentBinding as FaqBinding
import app.util.ViewUtils

class FaqFragment : BaseBindingFragment<FaqBinding, FaqViewModel>() {

    override fun getLayoutId() = R.layout.faq_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter has to exist before observeFaqList runs, because the observer pushes items
        // straight into it.
        val faqAdapter = setupList()

        ViewUtils.setupSwipeRefresh(binding.swipeRefreshLayout)
        ViewUtils.setLoaderColor(binding.pbFaq, viewModel.getIconColor())

        observeFaqList(faqAdapter)
    }

    private fun setupList(): FaqAdapter = FaqAdapter(viewModel).apply {
        binding.list.adapter = this
        // Pass the measured height of the list on to the adapter.
        binding.list.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            this.listHeight = view.measuredHeight
        }
    }

    private fun observeFaqList(faqAdapter: FaqAdapter) {
        // An empty list is ignored, so the adapter keeps its earlier items; otherwise only the
        // first entry's items are shown, and a list of two entries shows just the first one's.
        viewModel.faqList.observe(viewLifecycleOwner) { resource: List<DynamicContent> ->
            if (resource.isNotEmpty()) faqAdapter.setItems(
                resource.first().items
            )
        }
    }

    /**
     * Refreshing only scrolls back to the first position; this class starts no reload.
     */
    override fun onRefresh() {
        binding.list.smoothScrollToPosition(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
