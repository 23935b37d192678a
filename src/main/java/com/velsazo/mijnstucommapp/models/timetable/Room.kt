package com.velsazo.mijnstucommapp.models.timetable

import com.google.gson.annotations.SerializedName
import com.velsazo.mijnstucommapp.models.presenceregistration.Beacon
import java.io.Serializable

/**
 * A room of a location, with the beacons that mark presence in it.
 */
data class Room(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("beacons")
    val beacons: List<Beacon> = emptyList(),
) : Serializable
