package com.velsazo.mijnstucommapp.models.jobs.vacancy

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A way to respond to a vacancy; id matches ContactOptions.id.
 */
data class ContactOptionsItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
) : Serializable
