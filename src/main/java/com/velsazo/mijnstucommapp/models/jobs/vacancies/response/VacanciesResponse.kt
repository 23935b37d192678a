package com.velsazo.mijnstucommapp.models.jobs.vacancies.response

import com.google.gson.annotations.SerializedName

/**
 * One page of vacancy search results with its paging information.
 */
data class VacanciesResponse(
    @SerializedName("jobs")
    val jobs: List<VacancyListItem>?,
    @SerializedName("meta_data")
    val metaData: MetaData?,
)

data class MetaData(
    @SerializedName("pagination")
    val pagination: Pagination?,
)

/**
 * current is the page number of this result, total the number of pages.
 */
data class Pagination(
    @SerializedName("current")
    val current: Int,
    @SerializedName("total")
    val total: Int,
)
