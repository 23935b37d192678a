/*
 * The company of a talent Match: its name and website, Serializable along with the Match.
 */
package com.velsazo.mijnstucommapp.models.talent

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Company(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("website")
    val website: String? = null,
) : Serializable
