package com.velsazo.mijnstucommapp.models.jobs.vacancies.response

import com.google.gson.annotations.SerializedName

/**
 * One vacancy in the search results; id opens its detail.
 */
data class VacancyListItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("company_name")
    val companyName: String?,
    @SerializedName("location")
    val location: String?,
)
