package com.velsazo.mijnstucommapp.models.presenceregistration

import com.google.gson.annotations.SerializedName

/**
 * A Bluetooth beacon in a room: its proximity UUID and its major and minor numbers as text.
 */
data class Beacon(
    @SerializedName("uuid")
    val uuid: String = "",
    @SerializedName("major")
    val major: String? = null,
    @SerializedName("minor")
    val minor: String? = null
) : java.io.Serializable
