package com.velsazo.mijnstucommapp.models.event

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An event of the events calendar. Passed to the detail screen as a Serializable.
 */
data class Event(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null
) : Serializable
