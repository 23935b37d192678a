/*
 * Shows a swipeable walkthrough whose slides and current page come from the view model's LiveData.
 * onCreate builds the pager adapter from the view model and attaches it to the ViewPager as both
 * adapter and page-change listener. It then swaps in a custom scroller and starts observing. Slide
 * lists go through updatePages to the adapter and the page indicator. Page indices go through
 * goToPage to the pager and the indicator together, so the two stay in step.
 */
package com.velsazo.mijnstucommapp.ui.screens.walkthrough

import android.graphics.Color
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.velsazo.stucommdemo.R
import app.databinding.WalkThroughActivityBinding
import pager.WalkThroughPagerAdapter
import model.WalkThroughSlide
import scroller.ViewPagerScroller
import app.ui.BaseActivity

class WalkThroughActivity : BaseActivity<WalkThroughActivityBinding, WalkThroughViewModel>() {
    override fun getLayoutId(): Int = R.layout.walk_through_activity

    /**
     * Created in onCreate before observeViewModel registers the observers, so their callbacks find
     * it set.
     */
    private var pagerAdapter: WalkThroughPagerAdapter? = null

    private fun updatePages(list: ArrayList<WalkThroughSlide>?) {
        pagerAdapter?.setSlides(list)

        with(binding.pageIndicator)
        {
            // A null list gives the indicator zero pages.
            setAmountOfPages(list?.size ?: 0)
        }
    }

    private fun goToPage(page: Int?) {
        // A null index is ignored; otherwise the pager and the indicator move to the same page.
        page?.let {
            binding.viewPager.currentItem = it
            binding.pageIndicator.setHighlightedIndicator(it)
        }
    }

    private fun observeViewModel() {
        viewModel.pageIndex.observe(this, {
            goToPage(it)
        })

        viewModel.slides.observe(this, {
            updatePages(it)
        })
    }

    private fun setupViewPagerScroller() {
        try
        {
            // Swap the pager's internal scroller for a custom one via reflection
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true

            val scroller = ViewPagerScroller(binding.viewPager.context)
            scrollerField.set(binding.viewPager, scroller)
        }
        catch (e: Exception)
        {
            // On any failure, such as the field not being found, the error is logged and the pager
            // keeps its own scroller.
            viewModel.logger.logError("${className}_setupViewPagerScroller() - something went wrong", Throwable(e))
        }
    }

    //----------------------------------------------------------------------------------------------
    // BaseActivity
    //----------------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pagerAdapter = WalkThroughPagerAdapter(viewModel)

        with(binding.viewPager)
        {
            // Register the adapter as page change listener
            addOnPageChangeListener(pagerAdapter!!)
            adapter = pagerAdapter
        }

        setupViewPagerScroller()
        observeViewModel()
    }

    override fun applyNavigationBarColor() {
        if (viewModel.isDarkModeEnabled) {
            window.navigationBarColor = Color.BLACK
        }
    }
}
