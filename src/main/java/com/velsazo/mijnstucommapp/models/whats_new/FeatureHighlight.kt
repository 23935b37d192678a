package com.velsazo.mijnstucommapp.models.whats_new

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A new feature to show on the what's new screen, for app versions up to appVersion. module
 * names the module whose icon it shows.
 */
data class FeatureHighlight(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("module")
    val module: String = "",
    @SerializedName("app_version")
    val appVersion: String = ""
) : Serializable
