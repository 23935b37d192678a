package com.velsazo.mijnstucommapp.models.fields

/**
 * The fields of the demo login's user profile form.
 */
enum class DemoAppUserProfileFields {
    FULL_NAME,
    PHONE_NUMBER,
    EMAIL
}
