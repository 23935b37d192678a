package app.util

/**
 * Tags of the debug lines that Logger.log writes.
 */
enum class LogTag {
    TIMETABLE_CALENDAR_MONTH,
    TIMETABLE_CALENDAR_DATE_HELPER
}
