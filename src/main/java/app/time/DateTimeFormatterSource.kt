package app.time

import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

/**
 * The formatter of the backend's default date notation, ISO 8601 (such as "2026-12-16T10:00:00+01:00").
 */
object DateTimeFormatterSource {

    @JvmStatic
    fun defaultFormatter(): DateTimeFormatter = ISODateTimeFormat.dateTimeParser()
}
