package com.velsazo.mijnstucommapp.models.external

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A person (device) that follows the student through the follow function.
 */
data class ExternalDevice(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null
) : Serializable
