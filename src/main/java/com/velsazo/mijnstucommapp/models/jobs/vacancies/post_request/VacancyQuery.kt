package com.velsazo.mijnstucommapp.models.jobs.vacancies.post_request

import com.google.gson.annotations.SerializedName
import com.velsazo.mijnstucommapp.models.jobs.filter.MultiSelectFilterOption
import com.velsazo.mijnstucommapp.models.jobs.filter.SliderFilterOption

/**
 * Body of the vacancy search; built from JobQueryFilters by toVacancyQuery.
 */
data class VacancyQuery(
    @SerializedName("query")
    val query: String,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
    @SerializedName("distance")
    val distance: Int?,
    @SerializedName("distance_unit")
    val distanceUnit: String?,
    @SerializedName("multi_select_filters")
    val multiSelectFilters: List<MultiSelectFilterOption>,
    @SerializedName("slider_filters")
    val sliderFilters: List<SliderFilterOption>,
)
