package com.velsazo.mijnstucommapp.models.timetable

/**
 * How the timetable is shown; stored by name in the shared preferences.
 */
enum class CalendarDisplayType {
    DAY,
    WEEK,
}
