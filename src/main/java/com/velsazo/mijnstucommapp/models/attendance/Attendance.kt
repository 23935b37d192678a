package com.velsazo.mijnstucommapp.models.attendance

import com.google.gson.annotations.SerializedName

/**
 * Attendance of the student: hours (absolute) and shares (relative) with the recent absences.
 */
data class Attendance(
    @SerializedName("absolute_stats")
    val absoluteStats: AttendanceStats = AttendanceStats(),
    @SerializedName("relative_stats")
    val relativeStats: AttendanceStats? = null,
    @SerializedName("courses")
    val courses: List<AttendanceInfo>? = null
)

/**
 * Provided (total), minimum, attended (current), authorized, unauthorized and unknown amounts.
 */
data class AttendanceStats(
    @SerializedName("total")
    val total: Double = 0.0,
    @SerializedName("min")
    val min: Double = 0.0,
    @SerializedName("current")
    val current: Double = 0.0,
    @SerializedName("authorized")
    val authorized: Double = 0.0,
    @SerializedName("unauthorized")
    val unauthorized: Double = 0.0,
    @SerializedName("unknown")
    val unknownValue: Double = 0.0
)
