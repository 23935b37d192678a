/*
 * Drives the jobs overview screen. On creation it collects the repository's jobs flow and turns
 * each successful or failed result into a UiState, which it exposes through state. Later pages are
 * appended to the existing job list, and pageLoading keeps a second page request from starting
 * while one is in progress. The placeholder text resource is derived from the placeholder name
 * held in the current state.
 */
package com.velsazo.mijnstucommapp.ui.screens.jobs.overview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.jobs.JobsData
import app.jobs.JobsLoadError
import app.repository.JobsRepository
import app.ui.BaseViewModel
import app.ui.UiState
import com.velsazo.mijnstucommapp.data.config.ConfigProviderJobs
import com.velsazo.mijnstucommapp.models.jobs.vacancies.response.VacancyListItem
import com.velsazo.mijnstucommapp.models.talent.Match
import com.velsazo.stucommdemo.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class JobsOverviewViewModel(
    private val configProviderJobs: ConfigProviderJobs = ConfigProviderJobs(),
    private val jobsRepository: JobsRepository = JobsRepository(),
) : BaseViewModel() {
    /**
     * Starts as LOADING so the screen shows progress before the first repository result arrives.
     */
    private val uiStateFlow = MutableStateFlow(
        UiState<JobsData>(
            UiState.UiStatus.LOADING
        )
    )
    val state: StateFlow<UiState<JobsData>> = uiStateFlow

    val matches = MutableLiveData<List<Match>>()
    /**
     * Read once at construction; the same value is sent to the repository and stored in every
     * JobsData built by fetchJobs.
     */
    private val showFeaturedJobsSection = configProviderJobs.showFeaturedJobsSection()
    val searchAnimationRes: Int
        get() = if (isDarkModeEnabled) R.raw.night_seach_animation else R.raw.search_animation

    // A new state flow is created on every access.
    val placeholderDescriptionResId: StateFlow<Int>
        get() = uiStateFlow
            .map { state ->
                when (state.placeHolder?.name) {
                    // Matches on the placeholder's name string. A null placeholder or an unmatched
                    // name yields 0, meaning no description resource.
                    JobsLoadError.SERVER_ISSUE.name -> R.string.job_overview_empty_state_server_issue
                    JobsLoadError.NO_DATA_FOUND.name -> R.string.job_overview_empty_state_no_jobs_found
                    JobsLoadError.NO_DATA_FOUND_BASED_ON_FILTERS.name ->
                        R.string.job_overview_empty_state_no_jobs_found_based_on_filters
                    JobsLoadError.NO_INTERNET.name -> R.string.job_overview_empty_state_no_internet
                    else -> 0
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    init {
        fetchJobs()
    }

    private fun fetchJobs() {
        viewModelScope.launch {
            jobsRepository.getJobs(showFeaturedJobsSection).collect { result ->
                if (result.isSuccessful) {
                    val jobs = result.jobs
                    val featuredJobs = result.featuredJobs
                    // The screen counts as having jobs if either list is non-empty. For example,
                    // an empty jobs list with two featured jobs still gives SUCCESS.
                    val hasJobs = !jobs.isNullOrEmpty() || !featuredJobs.isNullOrEmpty()

                    uiStateFlow.value = UiState(
                        if (hasJobs) UiState.UiStatus.SUCCESS else UiState.UiStatus.SHOW_PLACEHOLDER,
                        if (hasJobs) null else UiState.PlaceHolder(JobsLoadError.NO_DATA_FOUND_BASED_ON_FILTERS.name),
                        JobsData(
                            showFeaturedJobsSection = showFeaturedJobsSection,
                            featuredJobs = featuredJobs,
                            jobs = jobs,
                            currentJobsPage = result.paginationCurrentPage,
                            totalJobsPages = result.paginationTotalPages,
                        ),
                    )
                }
                // Checked separately from isSuccessful. An error result replaces the whole state
                // with the server-issue placeholder and drops any loaded data.
                if (result.containsError) {
                    uiStateFlow.value = UiState(
                        UiState.UiStatus.SHOW_PLACEHOLDER,
                        UiState.PlaceHolder(JobsLoadError.SERVER_ISSUE.name),
                    )
                }
            }
        }
    }

    private fun fetchJobsByPage(page: Int) {
        pageLoading = true
        viewModelScope.launch {
            jobsRepository.getJobsByPage(page).collect { result ->
                if (result.isSuccessful) {
                    val jobs = result.jobs ?: emptyList()
                    // Appends the new page to the jobs already shown. If the state holds no data,
                    // the copy below also leaves data null.
                    val filteredJobs = ((state.value.data?.jobs ?: emptyList()) + jobs)
                    uiStateFlow.value = state.value.copy(
                        data = state.value.data?.copy(
                            jobs = filteredJobs,
                            currentJobsPage = result.paginationCurrentPage,
                            totalJobsPages = result.paginationTotalPages,
                        ),
                    )
                }
                // Follows the repository's loading flag, so the guard in loadNextPage clears once
                // a result reports it is no longer loading.
                pageLoading = result.isLoading
            }
        }
    }

    fun getVacancySubtitle(vacancy: VacancyListItem): String =
        "${vacancy.companyName} | ${vacancy.location}"

    /**
     * Set before a page request is launched, so repeated scroll callbacks cannot start overlapping
     * page fetches.
     */
    private var pageLoading = false

    fun loadNextPage() {
        state.value.data?.let {
            // Requests the next page only while pages remain. For example, current page 2 of 5
            // fetches page 3, and page 5 of 5 fetches nothing.
            if (it.currentJobsPage < it.totalJobsPages && !pageLoading) {
                fetchJobsByPage(it.currentJobsPage + 1)
            }
        }
    }

    fun retry() {
        // Resets to LOADING first so the placeholder disappears while the first page is fetched
        // again.
        uiStateFlow.value = UiState(
            UiState.UiStatus.LOADING
        )
        fetchJobs()
    }

    fun onVacancyClicked(vacancy: VacancyListItem) {
        // Passes the vacancy id under the "JobId" argument key for the detail screen.
        navigateToScreenWithArgs(R.id.action_JobsOverview_to_JobsDetail, false, "JobId", vacancy.id)
    }

    /**
     * Hiding the offline banner triggers a fresh fetch without resetting the state to LOADING.
     */
    override fun hideConnectionBanner() {
        offlineBannerVisible.value = false
        fetchJobs()
    }
}
