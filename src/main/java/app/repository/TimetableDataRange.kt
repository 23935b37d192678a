/*
 * Holds a timetable query's start and end as Unix-second strings.
 */
package app.repository

data class TimetableDateRange(val startDateUnixSec: String, val endDateUnixSec: String)
