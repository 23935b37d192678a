package com.velsazo.mijnstucommapp.models.jobs.contact_me

/**
 * When a student prefers to be called. The order is that of the configured appointment preferences,
 * which are matched to these by position.
 */
enum class ContactPreference {
    MORNING,
    AFTERNOON,
    EVENING,
    NO_PREFERENCE,
}
