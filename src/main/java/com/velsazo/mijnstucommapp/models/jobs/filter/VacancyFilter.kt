/*
 * Gson model of one filter definition. typeDefinition is a string tag, and options or
 * sliderConfiguration stay null unless the JSON supplies them.
 */
package com.velsazo.mijnstucommapp.models.jobs.filter

import com.google.gson.annotations.SerializedName

data class VacancyFilter(
    @SerializedName("name")
    val name: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("type_definition")
    val typeDefinition: String,
    @SerializedName("options")
    var options: List<VacancyFilterOption>? = null,
    @SerializedName("slider_configuration")
    var sliderConfiguration: SliderConfiguration? = null,
)
