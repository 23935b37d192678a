package com.velsazo.mijnstucommapp.models.roomavailability

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A room found by name. Passed to the detail screen as a Serializable.
 */
data class RoomNameAndId(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String? = null
) : Serializable
