package com.velsazo.mijnstucommapp.models.timetable

import com.google.gson.annotations.SerializedName

/**
 * One step of the subscription wizard: either a list of results to subscribe to, or options that
 * lead one level deeper.
 */
data class TimetableWizardItem(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("results")
    val results: ArrayList<SearchResult>? = null,
    @SerializedName("options")
    val options: ArrayList<KeyValue>? = null,
)
