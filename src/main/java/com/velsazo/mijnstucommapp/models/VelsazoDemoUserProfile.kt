package com.velsazo.mijnstucommapp.models

/**
 * The profile that a demo user fills in before the demo login, sent on as contact properties.
 * source tells where the contact came from.
 */
data class VelsazoDemoUserProfile(
    var fullName: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var source: String = "app",
    var optIn: Boolean = false
)
