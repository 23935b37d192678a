package com.velsazo.mijnstucommapp.models.jobs.contact_me

/**
 * What the contact form holds: the phone number or email address, the chosen contact option's id
 * as text, and for a phone call the preferred time.
 */
data class JobContactInfo(
    val contact: String? = null,
    val contactOption: String? = null,
    val appointmentPreference: ContactPreference? = null,
)

fun JobContactInfo.toJobContactInfoNetwork(): JobContactInfoNetwork =
    JobContactInfoNetwork(
        contact = contact,
        contactOption = contactOption?.toIntOrNull(),
        appointmentPreference = appointmentPreference?.name,
    )
