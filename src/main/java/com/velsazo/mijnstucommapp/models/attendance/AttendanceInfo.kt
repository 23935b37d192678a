package com.velsazo.mijnstucommapp.models.attendance

import com.google.gson.annotations.SerializedName

/**
 * One recent absence: its period, description and type (2 is unauthorized).
 */
data class AttendanceInfo(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("start_date")
    val startDate: String? = null,
    @SerializedName("end_date")
    val endDate: String? = null
)
