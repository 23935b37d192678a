package com.velsazo.mijnstucommapp.models.contacts

import com.google.gson.annotations.SerializedName

/**
 * A contact point of the student: a "person" or a "department", with its ways of contact.
 */
data class Contact(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("abbreviation")
    val abbreviation: String? = null,
    @SerializedName("contact_types")
    val contactTypes: List<ContactType> = emptyList()
)
