package app.util

import androidx.core.util.Pair
import app.time.DateTimeFormatterSource
import app.time.DateTimeFormatters
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormatterBuilder

/**
 * This DateTimeUtils object is a wrapper object around the dat-time library JodaTime.
 * From this object other modules can interact with the date-time library.
 * This object provides methods to get the current DateTime, check if the DateTime equals today,
 * yesterday the type of week it is, etc.
 */
object DateTimeUtils : AppContextBase() {

    /**
     * Alias for parseDateTime, with the same null-on-null and null-on-failure results.
     */
    @JvmStatic
    fun parseDate(dateTime: String?): DateTime? = parseDateTime(dateTime)

    /**
     * Get's the current date and time in the local timezone
     */
    @JvmStatic
    fun now(): DateTime = DateTime.now()

    /**
     * Get's the current date and time in UTC time
     */
    @JvmStatic
    fun nowUtc(): DateTime = now().withZone(DateTimeZone.UTC)

    /**
     * Get's the week days before and after the given DateTime
     * @param dateTime: The DateTime to determine the days from
     * @param firstWeekDayOnCalendar: The day number (1-7) on which the calendar week starts
     */
    @JvmStatic
    fun firstAndLastDayOfWeek(dateTime: DateTime?, firstWeekDayOnCalendar: Int): Pair<DateTime, DateTime>? {
        // Bad input is logged and gives null rather than throwing, so callers must handle a null
        // Pair.
        if (dateTime == null) {
            logError("dateTimeUtil_getFirstAndLastDayOfAWeek() - dateTime == null", NullPointerException())
            return null
        }
        // Only start days 1 to 7 are accepted; 0, negatives and 8 or more are rejected.
        if (firstWeekDayOnCalendar <= 0 || firstWeekDayOnCalendar > 7) {
            logError("dateTimeUtil_getFirstAndLastDayOfAWeek() - firstWeekDayOnCalendar is not in range: $firstWeekDayOnCalendar", IllegalStateException())
            return null
        }
        val dayOfWeek = dateTime.dayOfWeek
        // Steps back to the nearest start day on or before dateTime. Example: dayOfWeek 2 and
        // start day 7 differ by -5, so the else branch subtracts -5 + 7 = 2 days.
        val firstDayOfWeek =
            if (dayOfWeek - firstWeekDayOnCalendar >= 0)
                dateTime.minusDays(dayOfWeek - firstWeekDayOnCalendar)
            else
                dateTime.minusDays(dayOfWeek - firstWeekDayOnCalendar + 7)

        // The last day is six days after the first. Both ends keep the time of day of dateTime and
        // are not moved to the start or end of a day.
        val lastDayOfWeek = firstDayOfWeek.plusWeeks(1).minusDays(1)

        return Pair(firstDayOfWeek, lastDayOfWeek)
    }

    /**
     * Convert a String value to a DateTime on the first day of its month with time 00:00
     */
    @JvmStatic
    fun parseMonth(value: String?): DateTime? {
        // A null value returns null without logging, unlike a value that fails to parse.
        if (value == null) return null

        var month = 0
        var year = 0
        val parsedDate = parseDateTime(value)

        parsedDate?.let {
            try {
                month = it.monthOfYear
                year = it.year
            } catch (e: NumberFormatException) {
                logError("dateTimeUtil_getMonthFromString(); exception ${e.message}. For value: $value", NumberFormatException())
                return null
            }
        }
        // A value that could not be parsed has no month to build a DateTime from
        if (parsedDate == null) return null
        // Only the two values read above are kept, and the day is set to 1 at 00:00:00. This
        // constructor uses the default time zone, not the zone of the parsed value.
        return DateTime(year, month, 1, 0, 0, 0)
    }

    /**
     * Checks if the given DateTime is in the current week
     */
    @JvmStatic
    fun isCurrentWeek(dateTime: DateTime?): Boolean =
        if (dateTime == null) {
            logError("dateTimeUtil_isDateTimeCurrentWeek() - dateTime == null", NullPointerException())
            false
        } else {
            // Only the weekOfWeekyear and weekyear results of now() and dateTime are compared, not the full instants.
            val today = now()
            val currentWeek = today.weekOfWeekyear
            val dateWeek = dateTime.weekOfWeekyear

            currentWeek == dateWeek && today.weekyear == dateTime.weekyear
        }

    /**
     * Checks if the given DateTime is in the previous week
     */
    @JvmStatic
    fun isLastWeek(dateTime: DateTime?): Boolean =
        if (dateTime == null) {
            logError("dateTimeUtil_isDateTimeLastWeek() - dateTime == null", NullPointerException())
            false
        } else {
            val lastWeekDate = now().minusWeeks(1)
            val lastWeek = lastWeekDate.weekOfWeekyear
            val dateWeek = dateTime.weekOfWeekyear

            lastWeek == dateWeek && lastWeekDate.weekyear == dateTime.weekyear
        }

    /**
     * Checks if the given DateTime is in the next week
     */
    @JvmStatic
    fun isNextWeek(dateTime: DateTime?): Boolean =
        if (dateTime == null) {
            logError("dateTimeUtil_isDateTimeNextWeek() - dateTime == null", NullPointerException())
            false
        } else {
            val nextWeekDate = now().plusWeeks(1)
            val nextWeek = nextWeekDate.weekOfWeekyear
            val dateWeek = dateTime.weekOfWeekyear

            nextWeek == dateWeek && nextWeekDate.weekyear == dateTime.weekyear
        }

    /**
     * Checks if the given DateTime is today
     */
    @JvmStatic
    fun isToday(dateTime: DateTime?): Boolean =
        if (dateTime == null) {
            logError("dateTimeUtil_isDateTimeToday() - dateTime == null", NullPointerException())
            false
        } else {
            // LocalDate keeps only the calendar date of dateTime in its own zone, so any time on
            // that day matches.
            val today = LocalDate.now()
            val thatDay = LocalDate(dateTime)

            today == thatDay
        }

    /**
     * Checks if the given DateTime is today, tomorrow or yesterday
     */
    @JvmStatic
    fun isTodayTomorrowOrYesterday(dateTime: DateTime?): Boolean =
        when {
            // Null is handled here so the three checks below do not each log it again.
            dateTime == null -> {
                logError("dateTimeUtil_isDateTimeTodayTomorrowOrYesterday() - dateTime == null", NullPointerException())
                false
            }
            // Short-circuits: stops at the first check that matches.
            isToday(dateTime) || isTomorrow(dateTime) || isYesterday(dateTime) -> true

            else -> false
        }

    /**
     * Checks if the given DateTime is tomorrow
     */
    @JvmStatic
    fun isTomorrow(dateTime: DateTime?): Boolean =
        if (dateTime == null) {
            logError("dateTimeUtil_isDateTimeTomorrow() - dateTime == null", NullPointerException())
            false
        } else {
            val tomorrow = LocalDate.now().plusDays(1)
            val thatDay = LocalDate(dateTime)

            tomorrow == thatDay
        }

    /**
     * Checks if the given DateTime is yesterday
     */
    @JvmStatic
    fun isYesterday(dateTime: DateTime?): Boolean =
        if (dateTime == null) {
            logError("dateTimeUtil_isDateTimeYesterday() - dateTime == null", NullPointerException())
            false
        } else {
            val yesterday = LocalDate.now().minusDays(1)
            val thatDay = LocalDate(dateTime)

            yesterday == thatDay
        }

    /**
     * Parse a String in one of the accepted String formats to a DateTime object
     * @param dateTime: The String to parse
     * @return: returns: The DateTime or null when the String could not be parsed
     */
    @JvmStatic
    fun parseDateTime(dateTime: String?): DateTime? {
        // These formatters are rebuilt on every call. The quoted 'T' and 'Z' are literal letters,
        // so no zone offset is read from a trailing Z.
        val formatters = arrayOf(
            DateTimeFormatters.forPattern("dd-MM-yyyy HH:mm").parser,
            DateTimeFormatters.forPattern("dd-MM-yyyy'T'HH:mm:ss'Z'").parser,
            DateTimeFormatterSource.defaultFormatter().parser,
            DateTimeFormatters.forPattern("d MMMM yyyy").parser,
            DateTimeFormatters.forPattern("dd-MM-yyyy'T'HH:mm:ss").parser,
            DateTimeFormatters.forPattern("dd-MM-yyyy").parser
        )

        val allFormatters: DateTimeFormatterBuilder = DateTimeFormatterBuilder()
            .append(null, formatters)

        val formatter = allFormatters.toFormatter()
        // Null input returns null without logging.
        return if (dateTime == null) {
            null
        } else {
            try {
                formatter.parseDateTime(dateTime)
            } catch (e: IllegalArgumentException) {
                // Only IllegalArgumentException is caught. The input is logged and null is
                // returned.
                logError("dateTimeUtil_parseStringToDateTime() - dateTime: $dateTime", Throwable(e))
                return null
            }
        }
    }

    /**
     * Parse a String in one of the accepted String formats to a DateTime object with a UTC timezone
     * @param dateTime: The String to parse
     * @return: returns: The DateTime or null when the String could not be parsed
     */
    @JvmStatic
    fun parseDateTimeUtc(dateTime: String?): DateTime? = parseDateTime(dateTime)?.withZone(DateTimeZone.UTC)

    /**
     * Converts a DateTime to a unix epoch timestamp in seconds
     */
    fun DateTime.toEpochSeconds(): Long = millis / 1000

    /**
     * Converts a unix epoch timestamp String to a DateTime object in local time
     */
    fun String.fromEpochSeconds(): DateTime? {
        return try {
            // Seconds are scaled to milliseconds and the result is in the default zone. A
            // non-numeric string, or any other exception, is logged and gives null.
            DateTime(toLong() * 1000)
        } catch (nfe: Exception) {
            logError("Unable to format String to DateTime. String = $this", Exception(nfe))
            null
        }
    }
}
