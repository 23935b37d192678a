package com.velsazo.mijnstucommapp.models.roomavailability

import com.google.gson.annotations.SerializedName

/**
 * A room with its capacity, its current availability and the next change of it.
 */
data class LocationDetails(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("capacity")
    val capacity: Int? = null,
    @SerializedName("status")
    val status: LocationStatus? = null,
    @SerializedName("next_status")
    val nextStatus: LocationStatus? = null
)

/**
 * The availability of a room from one ISO date-time until another.
 */
data class LocationStatus(
    @SerializedName("availability")
    val availability: Availability? = null,
    @SerializedName("from")
    val from: String? = null,
    @SerializedName("until")
    val until: String? = null
)
