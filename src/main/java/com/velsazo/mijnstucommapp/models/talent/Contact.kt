package com.velsazo.mijnstucommapp.models.talent

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How the student wants to be contacted: the type, and the phone number or email address in data.
 */
data class Contact(
    @SerializedName("type")
    val type: IDName? = null,
    @SerializedName("data")
    val data: String? = null,
    @SerializedName("person")
    val person: String? = null,
) : Serializable
