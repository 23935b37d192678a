/*
 * Holds one page of job vacancies, an optional featured list, and the current and total page
 * counts.
 */
package app.jobs

import com.velsazo.mijnstucommapp.models.jobs.vacancies.response.VacancyListItem

data class JobsData(val showFeaturedJobsSection: Boolean, val featuredJobs: List<VacancyListItem>?, val jobs: List<VacancyListItem>?, val currentJobsPage: Int, val totalJobsPages: Int)
