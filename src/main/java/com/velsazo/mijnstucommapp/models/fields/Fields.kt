package com.velsazo.mijnstucommapp.models.fields

/**
 * The form fields that a [ValidField] checks. EMAIL and PHONE_NUMBER also have a format to match.
 */
enum class Fields {
    NAME,
    EMAIL,
    PHONE_NUMBER,
    EDUCATION,
    HOBBIES,
    APPOINTMENT_PREFERENCE
}
