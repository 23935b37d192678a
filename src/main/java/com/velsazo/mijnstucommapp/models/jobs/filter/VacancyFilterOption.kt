/*
 * Gson model of one filter option; the JSON field "value" maps to description.
 */
package com.velsazo.mijnstucommapp.models.jobs.filter

import com.google.gson.annotations.SerializedName

data class VacancyFilterOption(
    @SerializedName("id")
    val id: Int,
    @SerializedName("value")
    val description: String,
)
