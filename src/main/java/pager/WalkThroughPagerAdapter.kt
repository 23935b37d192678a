/*
 * Shows each slide as a page whose view is inflated from a data binding, and reports the selected
 * page to the view model. setSlides replaces the whole list and makes the pager rebuild.
 * instantiateItem adds the slide's root view to the container and destroyItem removes it. That
 * same view is the page key, which isViewFromObject compares by identity.
 */
package pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.FragmentWalkthroughSlideMvvmBinding
import com.velsazo.mijnstucommapp.ui.screens.walkthrough.WalkThroughViewModel
import model.WalkThroughSlide

/**
 * The walk-through pages, one fragment_walkthrough_slide_mvvm per slide. As the pager's page
 * change listener it tells the view model which page is shown.
 */
class WalkThroughPagerAdapter(private val viewModel: WalkThroughViewModel) : PagerAdapter(), ViewPager.OnPageChangeListener {

    private val slides = ArrayList<WalkThroughSlide>()

    fun setSlides(list: List<WalkThroughSlide>?) {
        slides.clear()
        list?.let { slides.addAll(it) }
        // A null list leaves the pager empty. The notify call is what makes the pager ask again
        // for the count and the pages.
        notifyDataSetChanged()
    }

    override fun getCount(): Int = slides.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = FragmentWalkthroughSlideMvvmBinding.inflate(LayoutInflater.from(container.context), container, false)
        binding.setSlide(slides[position])
        // Binds at once rather than on the next frame, so the page already has its content when
        // the pager measures it.
        binding.executePendingBindings()
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        viewModel.setCurrentPage(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
