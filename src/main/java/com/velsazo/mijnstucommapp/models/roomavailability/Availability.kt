package com.velsazo.mijnstucommapp.models.roomavailability

import com.google.gson.annotations.SerializedName

/**
 * Whether a room can be used in a period.
 */
enum class Availability {
    @SerializedName("available")
    AVAILABLE,
    @SerializedName("possibly_available")
    POSSIBLY_AVAILABLE,
    @SerializedName("unavailable")
    UNAVAILABLE
}
