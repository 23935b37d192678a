package com.velsazo.mijnstucommapp.models.timetable

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One timetable activity. Dates are ISO 8601 text. The list also carries marker rows, whose
 * description or activityType holds a TT_EVENT_* value instead of real data.
 */
data class TimetableEvent(
    @SerializedName("id")
    val id: String = "",
    @JvmField
    @SerializedName("start_date")
    val startDate: String = "",
    @JvmField
    @SerializedName("end_date")
    val endDate: String = "",
    @SerializedName("name_short")
    val nameShort: String? = null,
    @SerializedName("name_long")
    val nameLong: String? = null,
    @SerializedName("type_name")
    val typeName: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("activity_type")
    val activityType: String? = null,
    @SerializedName("notes")
    val notes: String? = null,
    @SerializedName("lecturer_note")
    val lecturerNote: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("conference_url")
    val conferenceUrl: String? = null,
    @SerializedName("attendees")
    val attendees: Array<String>? = null,
    @SerializedName("lecturers")
    val lecturers: List<String>? = null,
    @SerializedName("buildings")
    val buildings: String? = null,
    @SerializedName("locations")
    val locations: Array<Location>? = null,
) : Serializable {

    /**
     * A marker row of the timetable list, e.g. a day header; such rows carry no further data.
     */
    constructor(
        id: String,
        startDate: String,
        endDate: String,
        nameLong: String?,
        activityType: String?,
        description: String?,
    ) : this(
        id = id,
        startDate = startDate,
        endDate = endDate,
        nameShort = null,
        nameLong = nameLong,
        description = description,
        activityType = activityType,
    )

    /**
     * The names of the locations joined by ", ", or "-" when there are none.
     */
    fun getLocationString(): String {
        val names = locations?.mapNotNull { it.name }?.filter { it.isNotEmpty() }
        return if (names.isNullOrEmpty()) "-" else names.joinToString(", ")
    }
}
