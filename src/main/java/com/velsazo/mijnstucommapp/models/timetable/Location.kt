package com.velsazo.mijnstucommapp.models.timetable

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A place where an event is held, with its rooms.
 */
data class Location(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("rooms")
    val rooms: Array<Room> = emptyArray(),
) : Serializable
