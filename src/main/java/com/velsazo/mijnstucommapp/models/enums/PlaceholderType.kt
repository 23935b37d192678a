package com.velsazo.mijnstucommapp.models.enums

/**
 * Which placeholder a list screen shows: none, the no-connection one or the no-data one.
 */
enum class PlaceholderType {
    DONT_SHOW,
    NO_INTERNET,
    NO_DATA
}
