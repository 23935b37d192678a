package com.velsazo.mijnstucommapp.models.campus_map

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A floor of a [Building]: the name of its title's string resource and its map image.
 */
data class Floor(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("image")
    val image: String = ""
) : Serializable
