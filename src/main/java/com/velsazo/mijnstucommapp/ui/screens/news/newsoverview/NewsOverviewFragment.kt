/*
 * Shows the news list and passes each non-empty list from the view model to the adapter. After the
 * first such list, it reports to the view model whether a content item id came with the arguments.
 * It then removes that id so later updates do not select the item again. A layout listener keeps
 * the adapter informed of the list's measured height.
 */
package com.velsazo.mijnstucommapp.ui.screens.news.newsoverview

import android.os.Bundle
import android.view.View
import app.ui.BaseBindingFragment
import com.velsazo.mijnstucommapp.models.news.News
import com.velsazo.mijnstucommapp.ui.screens.news.NewsViewModel
import com.velsazo.stucommdemo.R
import app.databinding.NewsOverviewFragmentBinding as NewsOverviewBinding
import news.NewsAdapter
import app.util.ViewUtils

class NewsOverviewFragment : BaseBindingFragment<NewsOverviewBinding, NewsViewModel>() {

    override fun getLayoutId() = R.layout.news_overview_fragment

    private var adapter: NewsAdapter? = null

    override fun onRefresh() {
        // scroll the list back to the top
        binding.list.smoothScrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is set before observeNews is called, because postNewsToAdapter reaches it
        // through a safe call and would silently drop items while it is still null.
        adapter = NewsAdapter(viewModel)
        binding.list.adapter = adapter
        addLayoutListener()

        ViewUtils.setupSwipeRefresh(binding.refreshLayout)
        ViewUtils.setLoaderColor(binding.pbNewsOverview, viewModel.getIconColor())
        observeNews()
    }

    private fun addLayoutListener() {
        // The listener runs on every layout pass, so the adapter always gets the list's current
        // measured height, including after a resize.
        binding.list.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            adapter?.setTargetBottom(view.measuredHeight)
        }
    }

    private fun postNewsToAdapter(news: List<News>) {
        adapter?.setItems(news)
        // The presence check is separate because Bundle.getInt returns 0 for a missing key. For
        // example, with no id, the call is (false, 0), not (true, 0).
        viewModel.onNewsSelected(hasContentItemId(), contentItemId())
        // Once the key is removed, the next emission reports false, so the selection happens only
        // once.
        arguments?.remove("content_item_id")
    }

    private fun observeNews() {
        // Null or empty emissions are skipped. The adapter keeps its items, and a pending id stays
        // in the arguments until a non-empty list arrives.
        viewModel.newsList.observe(viewLifecycleOwner) { news ->
            if (news != null && news.isNotEmpty()) {
                postNewsToAdapter(news)
            }
        }
    }
    
    private fun contentItemId() = arguments?.getInt("content_item_id")

    private fun hasContentItemId() = arguments?.containsKey("content_item_id") == true
}
