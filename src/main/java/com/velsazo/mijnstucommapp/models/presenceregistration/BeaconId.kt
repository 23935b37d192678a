package com.velsazo.mijnstucommapp.models.presenceregistration

import com.google.gson.annotations.SerializedName

/**
 * The id of a presence registration, which deregistering takes again.
 */
data class BeaconId(
    @SerializedName("id")
    val id: String? = null
)
