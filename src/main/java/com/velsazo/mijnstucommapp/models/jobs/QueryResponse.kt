package com.velsazo.mijnstucommapp.models.jobs

import com.velsazo.mijnstucommapp.models.jobs.vacancies.response.VacancyListItem

/**
 * The combined state of a vacancy search: the featured and the regular results, whether a request
 * is loading, failed or succeeded, and the page counters of the regular results.
 */
data class QueryResponse(
    val featuredJobs: List<VacancyListItem>? = null,
    val jobs: List<VacancyListItem>? = null,
    val isLoading: Boolean = false,
    val containsError: Boolean = false,
    val isSuccessful: Boolean = false,
    val paginationCurrentPage: Int = 0,
    val paginationTotalPages: Int = 0,
)
