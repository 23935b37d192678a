package com.velsazo.mijnstucommapp.models.contacts

import com.google.gson.annotations.SerializedName

/**
 * One way to reach a [Contact]: the name tells the kind ("email", "phone", "mobile_phone", ...),
 * the value is the address or number.
 */
data class ContactType(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("value")
    val value: String = ""
)
