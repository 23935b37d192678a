package com.velsazo.mijnstucommapp.models.survey

import com.google.gson.annotations.SerializedName

/**
 * A survey (feedback questionnaire) offered between startDate and endDate, ISO 8601 text in UTC.
 * A required survey is announced with the popup title and description.
 */
data class Survey(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("start_date")
    val startDate: String? = null,
    @SerializedName("end_date")
    val endDate: String? = null,
    @SerializedName("is_required")
    val isRequired: Boolean = false,
    @SerializedName("popup_title")
    val popupTitle: String? = null,
    @SerializedName("popup_description")
    val popupDescription: String? = null,
    @SerializedName("state")
    var state: SurveyState = SurveyState.OPEN,
)
