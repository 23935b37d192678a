package com.velsazo.mijnstucommapp.models.campus_map

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A building of the campus map, from the config. The title is the name of a string resource.
 */
data class Building(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("floors")
    val floors: List<Floor>? = null
) : Serializable
