package com.velsazo.mijnstucommapp.models.timetable

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A part of a timetable (e.g. one group) that can be switched on within a subscription.
 */
data class TimetableOption(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
) : Serializable
