/*
 * A numeric id with an optional name, used for contact types and appointment preferences.
 */
package com.velsazo.mijnstucommapp.models.talent

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IDName(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String? = null,
) : Serializable
