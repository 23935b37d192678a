package app.time

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * The Joda formatters of the app's date patterns, such as "dd-MM-yyyy" or "d MMMM".
 */
object DateTimeFormatters {

    @JvmStatic
    fun forPattern(pattern: String): DateTimeFormatter = DateTimeFormat.forPattern(pattern)
}
