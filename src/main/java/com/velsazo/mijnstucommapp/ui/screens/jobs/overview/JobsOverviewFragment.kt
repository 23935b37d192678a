/*
 * Shows a paged vacancy list and an optional featured-vacancy carousel, both rendered from the
 * view model's state flow. onViewCreated sets up the adapters, then starts collecting state, loads
 * the animated header, and attaches scroll and header listeners. The header's right icon opens the
 * filter screen, and an OK result from that screen calls viewModel.retry(). When the scroll
 * listener reports visibility, the next page is requested.
 */
package com.velsazo.mijnstucommapp.ui.screens.jobs.overview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.PagerSnapHelper
import com.bumptech.glide.Glide
import com.velsazo.mijnstucommapp.models.jobs.vacancies.response.VacancyListItem
import com.velsazo.mijnstucommapp.ui.screens.jobs.filter.JobsFilterActivity
import com.velsazo.stucommdemo.R
import app.databinding.JobsOverviewBinding
import app.ui.BaseBindingFragment
import app.ui.BindingListAdapter
import app.ui.UiState
import app.ui.VisibilityListener
import app.ui.FlowCollectors.collectFlow
import com.velsazo.mijnstucommapp.ui.views.CustomHeader

class JobsOverviewFragment : BaseBindingFragment<JobsOverviewBinding, JobsOverviewViewModel>() {

    private val featuredAdapter = BindingListAdapter<VacancyListItem>(R.layout.featured_jobs_item)
    private val listAdapter = BindingListAdapter<VacancyListItem>(R.layout.jobs_overview_list_item)

    override fun getLayoutId(): Int =
        R.layout.jobs_overview_fragment

    private fun openJobsFilter() {
        val intent = Intent(context, JobsFilterActivity::class.java)
        // Request code of the filter screen
        startActivityForResult(intent, 122)
    }

    private fun loadHeaderImage() {
        Glide.with(this).asGif().load(viewModel.searchAnimationRes).into(binding.imageView)
    }

    /**
     * Setup the recyclerview adapters.
     */
    private fun setupAdapters() {
        // 63 is the binding variable id the view model is bound to
        listAdapter.setExtraVariable(63, viewModel)
        binding.jobs.adapter = listAdapter

        featuredAdapter.setExtraVariable(63, viewModel)
        binding.featuredJobs.adapter = featuredAdapter

        // Makes the featured carousel settle on one item at a time after a fling.
        PagerSnapHelper().attachToRecyclerView(binding.featuredJobs)
    }

    private fun setupObservers() {
        collectFlow(this, viewModel.state) { uiState ->
            with(binding) {
                // At most one of content, placeholder and loading container is shown per status,
                // and any other status hides all three.
                scrollView.isVisible = uiState.state == UiState.UiStatus.SUCCESS
                placeholder.root.isVisible = uiState.state == UiState.UiStatus.SHOW_PLACEHOLDER
                container.isVisible = uiState.state == UiState.UiStatus.LOADING
                // Clears the pull-to-refresh spinner on every emission, whatever the status.
                swipeRefresh.isRefreshing = false

                uiState.data?.apply {
                    // This value is provisional: when the flag is set, it is replaced below by
                    // whether any featured jobs exist. With the flag set and featuredJobs null or
                    // empty, the section stays hidden.
                    compat.isVisible = showFeaturedJobsSection
                    if (showFeaturedJobsSection) {
                        // Caps the carousel at five items, so eight featured jobs show only the
                        // first five.
                        featuredAdapter.setItems(featuredJobs?.take(5))
                        compat.isVisible =
                            featuredJobs?.isNotEmpty() ?: false
                    }
                    listAdapter.setItems(this.jobs)
                    // With null or empty jobs, the list hides and emptyView shows; a non-empty
                    // list does the opposite.
                    binding.jobs.isVisible = this.jobs?.isNotEmpty() ?: false
                    emptyView.isVisible = this.jobs?.isEmpty() ?: true
                }
            }
        }
        collectFlow(this, viewModel.placeholderDescriptionResId) { textRes ->
            binding.placeholder.placeholderText = textRes
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes are ignored.
        if (requestCode == 122 && resultCode == Activity.RESULT_OK) {
            viewModel.retry()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapters()
        setupObservers()
        loadHeaderImage()
        binding.scrollView.setScrollStateListener(object : VisibilityListener {
            override fun onVisibilityChanged(isVisible: Boolean) {
                // Only true reports load a page, and each true report triggers a load.
                if (isVisible) viewModel.loadNextPage()
            }

        })
        CustomHeader.bindRightIconClick(binding.header) { openJobsFilter() }
    }

    companion object
}
