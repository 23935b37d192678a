package com.velsazo.mijnstucommapp.models.talent

import com.google.gson.annotations.SerializedName

/**
 * Body of a contact request for a match.
 */
data class VacancyContact(
    @SerializedName("contact")
    val contact: Contact,
    @SerializedName("appointment_preference")
    val appointmentPreference: IDName?,
)
