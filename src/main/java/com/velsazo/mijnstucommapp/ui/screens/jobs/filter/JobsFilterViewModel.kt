/*
 * Holds the job-search filter state for a filter screen and exposes it as state flows. On creation
 * it seeds the filters from the repository's stored user info, starts loading vacancy filter
 * categories, and starts a collector that saves every filter value back to the repository. Each
 * setter replaces the whole filter value with a modified copy, so every change passes through
 * filtersFlow into that saver and into the derived hasLocation and hasActiveFilters flags. The
 * progress of the category request is mirrored in uiStateFlow.
 */
package com.velsazo.mijnstucommapp.ui.screens.jobs.filter

import androidx.lifecycle.viewModelScope
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.jobs.filter.JobQueryFilters
import com.velsazo.mijnstucommapp.models.jobs.filter.SelectedLocation
import com.velsazo.mijnstucommapp.models.jobs.filter.VacancyFilterCategory
import com.velsazo.mijnstucommapp.models.jobs.filter.updateMultiSelectFilterOptions
import com.velsazo.mijnstucommapp.models.jobs.filter.updateSliderFilterOptions
import com.velsazo.stucommdemo.R
import app.jobs.filter.DistanceUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.repository.JobsFilterRepository
import app.ui.BaseViewModel
import app.ui.UiState
import app.util.ResourceUtils

class JobsFilterViewModel(
    private val talentFilterRepository: JobsFilterRepository = JobsFilterRepository()
) : BaseViewModel() {
    private val filtersState = MutableStateFlow(JobQueryFilters())
    val filtersFlow: StateFlow<JobQueryFilters> = filtersState
    private val categoriesState = MutableStateFlow<List<VacancyFilterCategory>>(emptyList())
    val categories: StateFlow<List<VacancyFilterCategory>> = categoriesState

    private val uiState = MutableStateFlow<UiState<Any>>(UiState(UiState.UiStatus.LOADING))
    val uiStateFlow: StateFlow<UiState<Any>> = uiState

    init {
        loadVacancyFilters()
        // Seeds the filters right away; a later successful category load replaces this value with
        // a fresh read of the stored info plus the loaded categories.
        filtersState.value = talentFilterRepository.getUserInfo()
        observeJobQueryFilters()
    }

    val hasLocation = filtersFlow
        .map {
            // A location counts as missing when it is null, empty, or equal to the localized
            // "location unknown" text.
            val isLocationEmpty = it.locationName.isNullOrEmpty() || it.locationName == ResourceUtils.getString(R.string.location_unknown)
            !isLocationEmpty
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val hasActiveFilters = filtersFlow
        .map{
            val filtersState = it
            val filtersReset = JobQueryFilters()
            // Any difference from a freshly constructed default, by its equals, counts as an
            // active filter, so the flag turns false after resetFilters.
            filtersState != filtersReset
        }
        .stateIn(viewModelScope,
            SharingStarted.Eagerly,
            false)

    private fun loadVacancyFilters() {
        viewModelScope.launch {
            // collectLatest drops unfinished handling of an older response when a newer one
            // arrives.
            talentFilterRepository.getVacancyFilters().collectLatest { response ->
                if (response.status == Status.LOADING) {
                    uiState.value = UiState(UiState.UiStatus.LOADING)
                }

                response.takeIf { it.isSuccess() }?.let { resource ->
                    val data = resource.data ?: emptyList()
                    categoriesState.value = data
                    // Rebuilds from the repository's stored info rather than from the current
                    // filtersState, then attaches the categories.
                    filtersState.value = talentFilterRepository.getUserInfo().copy(categories = data)
                    uiState.value = UiState(UiState.UiStatus.SUCCESS)
                }
                response.takeIf { it.isError() }?.let {
                    uiState.value = UiState(UiState.UiStatus.SHOW_PLACEHOLDER, UiState.PlaceHolder("Network error"))
                }
            }
        }
    }

    private fun observeJobQueryFilters() {
        viewModelScope.launch {
            // The current value is saved first, then each change; StateFlow skips a value equal to
            // the previous one, so an unchanged copy triggers no save.
            filtersFlow.collect {
                talentFilterRepository.saveJobQueryFilters(it)
            }
        }
    }

    fun resetFilters() {
        // Also returns the categories to their default, and the collector saves this reset state.
        filtersState.value = JobQueryFilters()
    }

    fun setDistanceUnit(distanceUnit: DistanceUnit) {
        filtersState.value = filtersState.value.copy(distanceUnit = distanceUnit)
    }

    fun setSearchQuery(query: CharSequence) {
        filtersState.value = filtersState.value.copy(query = query.toString())
    }

    fun setDistance(distance: Int) {
        filtersState.value = filtersState.value.copy(distance = distance)
    }

    fun updateSliderFilter(sectionTitle: String, min: Float, max: Float) {
        filtersState.value = filtersState.value.copy().updateSliderFilterOptions(sectionTitle, min, max)
    }

    fun updateMultiSelectFilter(sectionTitle: String, position:Int) {
        filtersState.value = filtersState.value.updateMultiSelectFilterOptions(sectionTitle, position)
    }

    fun onUserLocationFound(location: SelectedLocation) {
        viewModelScope.launch {
            filtersState.value = filtersState.value.copy(latLng = location.latLng, locationName = location.city)
        }
    }
}
