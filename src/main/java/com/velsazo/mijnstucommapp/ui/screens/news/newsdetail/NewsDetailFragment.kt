/*
 * Shows one news item passed in the fragment arguments, binds it, sizes the header and divider
 * from the image, and shares the item when the shared NewsViewModel emits openNewsEvent.
 * onViewCreated binds the item before calling adjustHeaderHeight, because that method reads
 * binding.news.
 */
package com.velsazo.mijnstucommapp.ui.screens.news.newsdetail

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.ui.BaseBindingFragment
import com.velsazo.mijnstucommapp.models.news.News
import com.velsazo.mijnstucommapp.ui.screens.news.NewsViewModel
import com.velsazo.stucommdemo.R
import app.databinding.NewsDetailBinding
import app.util.AnalyticsTracker
import app.util.GeneralUtils
import app.util.IntentUtils

class NewsDetailFragment : BaseBindingFragment<NewsDetailBinding, NewsViewModel>() {

    override fun getLayoutId(): Int = R.layout.news_detail_fragment

    private fun shareNews(newsItem: News) {
        val message = newsItem.title
        // The description goes in as the second share argument, with an empty string when it is
        // null.
        val url = newsItem.description ?: ""

        IntentUtils.shareText(message ?: "", url)
        val bundle = Bundle()
        // The analytics event carries only the item id.
        bundle.putInt("news_id", newsItem.id)
        AnalyticsTracker.default.logEvent("share_news", bundle)
    }

    private fun setPassedNewsItemOnBinding() {
        arguments?.let { args ->
            val newsItem: News = args.getSerializable("news") as News
            binding.news = newsItem
            binding.executePendingBindings()
        } ?: run {
            // Without arguments binding.news stays unset, so adjustHeaderHeight skips setting the
            // header height.
            val errorMessage = "$className" + "_setPassedNewsItemOnBinding: getArguments == null!"
            viewModel.logger.logError(errorMessage, IllegalStateException(errorMessage))
        }
    }

    private fun adjustHeaderHeight() {
        binding.news?.let {
            val fallbackHeight = resources.getDimension(R.dimen.news_detail_header_image_height_with_image).toInt()
            // The header height is set only when there is an image, and it is always the fixed
            // dimension value.
            if (!it.imageUrl.isNullOrEmpty()) {
                val adjustedHeight = fallbackHeight
                binding.scrollView.setTransparentHeaderHeight(adjustedHeight)
            }
        }
        val vto: ViewTreeObserver = binding.root.viewTreeObserver
        if (vto.isAlive) {
            // Runs after each layout until the image has a nonzero measured height; for example,
            // if dpToPx(20) returns 60, an image 600px tall gives a 540px divider.
            vto.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val imageHeight = binding.image.measuredHeight
                        if (imageHeight > 0) {
                            val dividerHeightPadding = GeneralUtils.dpToPx(20)
                            binding.divider.layoutParams.height = imageHeight - dividerHeightPadding
                            binding.divider.requestLayout()
                            // Removes the listener through a fresh observer lookup rather than the
                            // captured vto, which may no longer be alive by then.
                            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                }
            )
        }
    }

    private fun observeNews() {
        // Bound to the view lifecycle, so events that arrive after the view is destroyed are not
        // delivered.
        viewModel.openNewsEvent.observe(viewLifecycleOwner, Observer {
            onNewsLoaded(it)
        })
    }

    private fun onNewsLoaded(newsItem: News?) {
        newsItem?.let { shareNews(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setPassedNewsItemOnBinding()
        adjustHeaderHeight()
        observeNews()

        // View.setForeground exists only from API 23, so older devices get no gradient.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.image.foreground = context?.let { ContextCompat.getDrawable(it, R.drawable.header_gradient) }
        }
    }
}
