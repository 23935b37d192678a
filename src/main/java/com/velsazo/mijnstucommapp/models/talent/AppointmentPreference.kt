package com.velsazo.mijnstucommapp.models.talent

/**
 * When a student prefers to be called. value is the position of the preference in the configured
 * appointment preferences.
 */
enum class AppointmentPreference(val value: Int) {
    MORNING(0),
    AFTERNOON(1),
    EVENING(2),
    NO_PREFERENCE(3);

    companion object {
        /**
         * The preference with this value as an IDName, or null when there is none (e.g. -1 for a
         * name that is not configured).
         */
        fun getTalentIDNameById(id: Int): IDName? =
            values().firstOrNull { it.value == id }?.let { IDName(it.value, it.name) }
    }
}
