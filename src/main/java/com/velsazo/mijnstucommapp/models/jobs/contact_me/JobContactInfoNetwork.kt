package com.velsazo.mijnstucommapp.models.jobs.contact_me

import com.google.gson.annotations.SerializedName

/**
 * Body of a vacancy contact request.
 */
data class JobContactInfoNetwork(
    @SerializedName("contact")
    val contact: String?,
    @SerializedName("contact_option")
    val contactOption: Int?,
    @SerializedName("appointment_preference")
    val appointmentPreference: String?,
)
