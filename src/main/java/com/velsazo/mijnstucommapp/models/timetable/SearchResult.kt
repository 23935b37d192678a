package com.velsazo.mijnstucommapp.models.timetable

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A timetable found by a search or the subscription wizard. When hasTimetableOptions is true, the
 * student picks options before subscribing.
 */
data class SearchResult(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("has_timetable_options")
    val hasTimetableOptions: Boolean? = null,
) : Serializable
