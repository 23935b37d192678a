/*
 * Turns Joda DateTime values and timestamp strings into display text: clock times, full dates,
 * relative day labels, week ranges, elapsed-time phrases and room-availability sentences. Two
 * building blocks do most of the work: getDayLabel gives "today", "tomorrow", "yesterday" or a
 * full date, and getTimeIndication gives an HH:mm time. Composite methods plug these into string
 * resources. Many methods return an empty string on null input, often after calling logError.
 * Printing mostly uses the default time zone. Some methods take a Context parameter, while others
 * use the object's own context property.
 */
package app.util

import android.content.Context
import com.velsazo.stucommdemo.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Period
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.PeriodFormatterBuilder
import java.util.Locale
import app.util.DateTimeUtils.firstAndLastDayOfWeek
import app.util.DateTimeUtils.isCurrentWeek as isDateInThisWeek
import app.util.DateTimeUtils.isLastWeek as isDateInLastWeek
import app.util.DateTimeUtils.isNextWeek as isDateInNextWeek
import app.util.DateTimeUtils.isToday
import app.util.DateTimeUtils.isTodayTomorrowOrYesterday
import app.util.DateTimeUtils.isTomorrow
import app.util.DateTimeUtils.isYesterday

object DateTimeStringUtils : AppContextBase() {
    @JvmStatic
    fun getTimeString(dateTime: DateTime): String {
        // A non-null DateTime is required here, so the null branch in formatDateTime cannot be
        // reached from this path.
        return formatDateTime(dateTime, "HH:mm")
    }

    @JvmStatic
    fun formatDateTime(dateTime: DateTime?, pattern: String?): String {
        // On a null date or a null/empty pattern, an error is logged with a fresh
        // NullPointerException and "" is returned, so callers never get null back.
        if (dateTime == null) {
            logError(
                "DateTimeStringUtils_getDate() - dateTime == null", NullPointerException()
            )
            return ""
        }

        if (pattern == null || pattern.isEmpty()) {
            logError(
                "DateTimeStringUtils_getDate() - pattern == null || isEmpty()",
                NullPointerException()
            )
            return ""
        }

        // A new formatter is built for each call and pinned to the default zone, so the dateTime's
        // own zone is ignored. For example, 09:02Z with "HH:mm" in a UTC+1 default zone prints
        // "10:02".
        return DateTimeFormat.forPattern(pattern).withZone(DateTimeZone.getDefault()).print(dateTime)
    }

    /**
     * Will return "15 February 2021" for input: "2021-02-15T09:02:24Z".
     */
    @JvmStatic
    fun formatTimestampDate(timestamp: String?): String {
        // Null or empty input returns "" without logging. Otherwise the parsed instant is printed
        // in the default zone, so "2021-02-15T23:30:00Z" in a UTC+1 zone becomes "16 February
        // 2021".
        return if (timestamp.isNullOrEmpty()) ""
        else formatDateTime(DateTimeUtils.parseDateTimeUtc(timestamp), "d MMMM yyyy")
    }

    @JvmStatic
    fun convertTimeStamp(inputTimeStamp: String?, outputFormat: String?): String {
        // isNullOrEmpty smart-casts both arguments to non-null for the rest of the method, which
        // lets outputFormat be passed straight to forPattern.
        if (inputTimeStamp.isNullOrEmpty() || outputFormat.isNullOrEmpty()) {
            logError(
                "DateTimeStringUtils_timeStampConverter() " + "- inputTimeStamp or outputFormat is null or empty",
                NullPointerException()
            )
            return ""
        }
        // The output pattern is applied in the default zone, while the input is always parsed as
        // UTC.
        val formatter = outputFormat.let { DateTimeFormat.forPattern(it) }.withZone(DateTimeZone.getDefault())
        return formatter.print(DateTimeUtils.parseDateTimeUtc(inputTimeStamp))
    }

    @JvmStatic
    fun getDaysAgoString(dateTime: DateTime?, context: Context?): String {
        if (dateTime == null || context == null) {
            logError(
                "DateTimeStringUtils_getStringFromDateTimeWithDaysAgo() - dateTime == null || context == null",
                NullPointerException()
            )
            return ""
        }
        // The time part is taken after converting to the default zone, so it matches the local
        // calendar day used for startDate.
        val cal = dateTime.withZone(DateTimeZone.getDefault())
        val time = getTimeString(cal)
        val startDate = LocalDate(dateTime, DateTimeZone.getDefault())
        val endDate = LocalDate(DateTimeUtils.now())
        // daysAgo counts calendar days between local dates, not 24-hour spans. 23:50 yesterday
        // against 00:10 now gives 1, and a date in the future gives a negative number that falls
        // to the else branch.
        val daysAgo = Days.daysBetween(startDate, endDate).days
        var resultString = ""
        when {
            daysAgo == 0 -> {
                resultString = context.getString(R.string.today_at, time)
            }
            daysAgo == 1 -> {
                resultString = context.getString(R.string.yesterday_at, time)
            }
            // Example: a date three local days back yields days_ago_at with "3" and the HH:mm
            // time. From 7 days onward, the full date with time is used instead.
            daysAgo in 2..6 -> {
                resultString =
                    context.getString(R.string.days_ago_at, Days.daysBetween(startDate, endDate).days.toString(), time)
            }
            else -> {
                // The full date is printed with cal, which is already converted to the default
                // zone, so it agrees with the time string.
                resultString =
                    context.getString(R.string.date_at, cal.toString("d MMMM yyyy"), time)
            }
        }
        return resultString
    }

    @JvmStatic
    fun getRoomAvailabilityFromToTime(start: DateTime?, end: DateTime?, context: Context?): String {
        // Unlike most methods here, null input returns "" without logging.
        if (start == null || end == null || context == null)
            return ""

        return context.getString(
            R.string.room_availability_date_from_time_till_time,
            getDayLabel(start, context),
            getTimeIndication(start),
            getTimeIndication(end)
        )
    }

    @JvmStatic
    fun getFromDateTimeAndTime(start: DateTime?): String {
        if (start == null) {
            logError(
                "DateTimeStringUtils_getFromDateTimeAndTime() - date == null", NullPointerException()
            )
            return ""
        }

        // The label is lowercased only when isTodayTomorrowOrYesterday(start) holds, so it can sit
        // mid-sentence in from_date_at_time. A full-date label is left unchanged. The object's own
        // context is used, because no Context is passed in.
        val date = getDayLabel(start, context).run {
            if (isTodayTomorrowOrYesterday(start)) decapitalizeFirst(this) else this
        }

        // This goes through String.format with a resource text fetched from
        // ApplicationContextHolder, not Context.getString with arguments.
        return String.format(
            ApplicationContextHolder.getString(R.string.from_date_at_time), date, getTimeIndication(start)
        )
    }

    @JvmStatic
    fun getFromToDatePeriod(dateTime: DateTime, weekDay: Int, context: Context?): String {
        // firstAndLastDayOfWeek can return null, or a pair with null ends. Both cases are checked
        // below before any formatting.
        val firstAndLastDayOfWeek = firstAndLastDayOfWeek(dateTime, weekDay)
        if (firstAndLastDayOfWeek == null || context == null) {
            logError(
                "DateTimeStringUtils_getFromToDatePeriod() - firstAndLastDayOfWeek == null || context == null",
                NullPointerException()
            )
            return ""
        }
        val firstDayOfWeek = firstAndLastDayOfWeek.first
        val lastDayOfWeek = firstAndLastDayOfWeek.second

        if (firstDayOfWeek == null || lastDayOfWeek == null) {
            logError(
                "DateTimeStringUtils_getFromToDatePeriod() - firstDayOfWeek or lastDayOfWeek == null",
                NullPointerException()
            )
            return ""
        }


        // The start day is printed bare when the month and year match. The month is added when
        // they differ, and the year as well when the years differ. Examples: "1 <until> 7 April,
        // 2019", or "30 December, 2019 <until> 5 January, 2020".
        val equalYear = firstDayOfWeek.year == lastDayOfWeek.year
        val equalsMonth = firstDayOfWeek.monthOfYear == lastDayOfWeek.monthOfYear

        // This code snippet is duplicated in getFromToDatePeriodForTalkback()
        return firstDayOfWeek.dayOfMonth.toString() + // 26
                (if (equalsMonth) "" else " ${getMonthName(firstDayOfWeek)}") + // March
                (if (equalYear) "" else ", ${firstDayOfWeek.year}") +
                " ${context.getString(R.string.time_until_and_with)} " + // until and with
                lastDayOfWeek.dayOfMonth + " " + getMonthName(lastDayOfWeek) + ", " + lastDayOfWeek.year //  1 April, 2019
    }

    @JvmStatic
    fun getFromToDatePeriodForTalkback(
        dateTime: DateTime,
        weekDay: Int): String {
        // This has the same structure as getFromToDatePeriod, but uses the object's own context
        // and the talkback variant of the connecting word.
        val firstAndLastDayOfWeek = firstAndLastDayOfWeek(dateTime, weekDay)
        if (firstAndLastDayOfWeek == null) {
            logError(
                "DateTimeStringUtils_getFromToDatePeriod() - firstAndLastDayOfWeek == null || context == null",
                NullPointerException()
            )
            return ""
        }
        val firstDayOfWeek = firstAndLastDayOfWeek.first
        val lastDayOfWeek = firstAndLastDayOfWeek.second

        if (firstDayOfWeek == null || lastDayOfWeek == null) {
            logError(
                "DateTimeStringUtils_getFromToDatePeriod() - firstDayOfWeek or lastDayOfWeek == null",
                NullPointerException()
            )
            return ""
        }
        val equalYear = firstDayOfWeek.year == lastDayOfWeek.year
        val equalsMonth = firstDayOfWeek.monthOfYear == lastDayOfWeek.monthOfYear
        // For 26 March – 1 April 2019 the result is "26 March <until> 1 April, 2019". Only the
        // first day drops its month or year, and only when the two ends share them.
        return firstDayOfWeek.dayOfMonth.toString() + // 26
                (if (equalsMonth) "" else " ${getMonthName(firstDayOfWeek)}") + // March
                (if (equalYear) "" else ", ${firstDayOfWeek.year}") +
                " ${context.getString(R.string.time_until_and_with_talkback)} " + // until and with
                lastDayOfWeek.dayOfMonth + " " + getMonthName(lastDayOfWeek) + ", " + lastDayOfWeek.year //  1 April, 2019
    }

    @JvmStatic
    fun getRoomAvailabilityDateRange(
        start: DateTime?,
        end: DateTime?,
        context: Context?
    ): String {
        // Null input returns "" without logging.
        if (start == null || end == null || context == null) return ""
        // When both ends fall on the same local date, the shorter single-date sentence is used.
        if (start.toLocalDate() == end.toLocalDate())
            return getRoomAvailabilityFromToTime(start, end, context)

        // The first label starts the sentence and keeps its capital. Only the second label is
        // lowercased, and only when it is a relative-day label.
        val firstDay = getDayLabel(start, context)

        val secondDay = getDayLabel(end, context).run {
            if (isTodayTomorrowOrYesterday(end)) decapitalizeFirst(this) else this
        }

        return context.getString(
            R.string.room_availability_date_from_time_till_date_at_time,
            firstDay,
            getTimeIndication(start),
            secondDay,
            getTimeIndication(end)
        )
    }

    @JvmStatic
    fun getWeekDateStringForTimetable(dateTime: DateTime?, context: Context?): String {
        if (dateTime == null || context == null) {
            logError(
                "DateTimeStringUtils_getWeekDateStringForTimetable() - dateTime == null || context == null",
                NullPointerException()
            )
            return ""
        }

        // The checks run in order this, next, last week, and the first match wins. Any other date
        // shows its ISO week number, so 15 February 2021 gives week 7.
        return when {
            isDateInThisWeek(dateTime) -> context.getString(R.string.this_week)
            isDateInNextWeek(dateTime) -> context.getString(R.string.next_week)
            isDateInLastWeek(dateTime) -> context.getString(R.string.last_week)
            else -> context.getString(R.string.week_number, dateTime.weekOfWeekyear.toString())
        }
    }

    @JvmStatic
    fun getSingleDayString(date: DateTime?): String {
        // Null input logs and yields "". Any other date is formatted by getFullDateString.
        return when (date) {
            null -> {
                logError(
                    "DateTimeStringUtils_getSingleDayStringFromDateTime() - dateTime == null",
                    NullPointerException()
                )
                ""
            }
            else -> {
                date.getFullDateString()
            }
        }
    }

    private fun DateTime.getFullDateString(): String {
        // The pattern is the same as in getDayLabel's fallback, without the
        // today/tomorrow/yesterday substitution.
        return DateTimeFormat.forPattern("d MMMM yyyy").withZone(DateTimeZone.getDefault()).print(this)
    }

    @JvmStatic
    fun getSingleDayFormatWithFromToTime(start: DateTime?, end: DateTime?, context: Context?): String {
        if (start == null || end == null || context == null) {
            logError(
                "DateTimeStringUtils_getSingleDayFormatWithFromToTime() - startDate == null or endDate == null",
                NullPointerException()
            )
            return ""
        }

        // Only the date of start is shown. end contributes only its time, so callers are expected
        // to pass two values on one day.
        return context.getString(R.string.date_from_time_till_time,
            getDayLabel(start, context),
            getTimeIndication(start),
            getTimeIndication(end))
    }

    @JvmStatic
    fun getYearString(date: DateTime?): String {
        if (date == null) {
            logError(
                "DateTimeStringUtils_getMonthAndYearStringFromDateTime() - dateTime == null",
                NullPointerException()
            )
            return ""
        }
        // The year is taken in the default zone, so 31 December 23:30 UTC shows the next year in a
        // UTC+1 zone.
        val formatter = DateTimeFormat.forPattern("yyyy").withZone(DateTimeZone.getDefault())
        return date.toString(formatter)
    }

    @JvmStatic
    fun getCapitalizedMonthName(date: DateTime?): String {
        if (date == null) {
            logError(
                "DateTimeStringUtils_getMonthAndYearStringFromDateTime() - dateTime == null",
                NullPointerException()
            )
            return ""
        }
        // The month name comes in the default locale. Only its first character is uppercased, with
        // Locale.ROOT, so "february" becomes "February".
        val formattedDate = DateTimeFormat.forPattern("MMMM").withZone(DateTimeZone.getDefault()).print(date)
        return formattedDate.substring(0, 1).uppercase(Locale.ROOT) + formattedDate.substring(1)
    }

    @JvmStatic
    fun getCapitalizedMonthAndYear(date: DateTime?): String {
        if (date == null) {
            logError(
                "DateTimeStringUtils_getMonthAndYearStringFromDateTime() - dateTime == null",
                NullPointerException()
            )
            return ""
        }
        val formatter = DateTimeFormat.forPattern("MMMM yyyy").withZone(DateTimeZone.getDefault())
        val formattedDate = formatter.print(date)
        // Only the first letter of the whole string is raised, and the year digits stay as they
        // are.
        return formattedDate.substring(0, 1).uppercase(Locale.ROOT) + formattedDate.substring(1)
    }

    @JvmStatic
    fun decapitalizeFirst(dateString: String?): String = when {
        (dateString == null || dateString.isEmpty()) -> {
            logError(
                "DateTimeStringUtils_getDate() - dateString == null || isEmpty()",
                NullPointerException()
            )
            ""
        }
        else -> {
            val builder = StringBuilder(dateString)
            // Only index 0 is lowercased. "Today" becomes "today", while "15 February 2021" is
            // unchanged because a digit has no lowercase form.
            builder.setCharAt(0, builder[0].lowercaseChar())
            builder.toString()
        }
    }

    @JvmStatic
    fun getDateRangeString(from: DateTime?, to: DateTime?, context: Context?): String {
        if (from == null || to == null || context == null) {
            logError(
                "DateTimeStringUtils_getDateTimeToDateTime() - from == null or to == null",
                NullPointerException()
            )
            return ""
        }

        // Both ends on the same local date are handed to getSingleDayFormatWithFromToTime, which
        // shows the date once with two times.
        if (from.toLocalDate() == to.toLocalDate()) {
            return getSingleDayFormatWithFromToTime(from, to, context)
        }

        // The second label sits mid-sentence, so a relative-day word is lowercased. The first
        // label starts the sentence and keeps its capital.
        val secondDay = getDayLabel(to, context).run {
            if (isTodayTomorrowOrYesterday(to)) decapitalizeFirst(this) else this
        }

        return context.getString(
            R.string.date_at_time_till_date_at_time,
            getDayLabel(from, context),
            getTimeIndication(from),
            secondDay,
            getTimeIndication(to)
        )
    }

    @JvmStatic
    fun getTillDateAtTimeString(dateTime: DateTime?, context: Context?): String {
        // Null input returns "" without logging.
        if (dateTime == null || context == null) return ""

        val dateString = getDayLabel(dateTime, context).run {
            if (isTodayTomorrowOrYesterday(dateTime)) decapitalizeFirst(this) else this
        }

        return context.getString(
            R.string.till_date_at_time,
            dateString,
            getTimeIndication(dateTime)
        )
    }

    @JvmStatic
    fun getTimeTillTimeString(from: DateTime?, to: DateTime?, context: Context?): String {
        if (from == null || to == null || context == null) return ""

        // Only the two day labels are passed, with no times. The second label always has its first
        // character lowercased, with no relative-day check.
        val secondDateString = getDayLabel(to, context)
        val secondString = StringBuilder(secondDateString)
        secondString.setCharAt(0, secondString[0].lowercaseChar())

        return context.getString(
            R.string.time_till_time,
            getDayLabel(from, context),
            secondString.toString()
        )
    }

    @JvmStatic
    fun getDateString(dateTime: DateTime?): String {
        return when (dateTime) {
            null -> {
                logError(
                    "DateTimeStringUtils_getStringFromDateTime() - dateTime == null",
                    NullPointerException()
                )
                ""
            }
            else -> {
                // The formatter has no zone set, so the date prints in the dateTime's own zone.
                // The other full-date methods here force the default zone.
                val formatter = DateTimeFormat.forPattern("d MMMM yyyy")
                dateTime.toString(formatter)
            }
        }
    }

    @JvmStatic
    fun getTimeAgoString(dateTime: DateTime?): String {
        // context here is the object's own property, not a parameter.
        if (dateTime == null || context == null) {
            logError(
                "DateTimeStringUtils_getStringFromDateTimeWithTimeAgo() - dateTime == null || context == null",
                NullPointerException()
            )
            return ""
        }

        // Reads the system clock directly, unlike getDaysAgoString, which uses DateTimeUtils.now().
        val end = DateTime()
        // Within the last day the time is shown as hours or minutes ago
        if (dateTime.isAfter(end.minusDays(1))) {
            // For 2 h 30 min ago, hours is 2, so the result is "2 " plus the hours_ago text. For
            // 45 min ago, hours is 0, so minutes gives "45 …".
            val period = Period(dateTime, end)
            // printZeroNever together with one appended field means only that single unit is
            // printed.
            val formatter = PeriodFormatterBuilder().printZeroNever()
            if (period.hours > 0) {
                return formatter.appendHours().appendSuffix(" " + context.getString(R.string.hours_ago))
                    .toFormatter().print(period)
            }
            if (period.minutes > 0) {
                return formatter.appendMinutes().appendSuffix(" " + context.getString(R.string.minutes_ago))
                    .toFormatter().print(period)
            }
        }

        // This is reached for moments a day or more old, for under one minute, and for future
        // moments.
        return getDateAtTimeString(dateTime)
    }

    @JvmStatic
    fun getDayLabel(dateTime: DateTime?, context: Context?): String {
        // Null input returns "" without logging. The checks run today, tomorrow, yesterday, and
        // only then fall back to the full date.
        return if (dateTime == null || context == null) ""
        else {
            if (isToday(dateTime)) context.getString(R.string.today)
            else if (isTomorrow(dateTime)) context.getString(R.string.tomorrow)
            else if (isYesterday(dateTime)) context.getString(R.string.yesterday)
            else {
                val formatter = DateTimeFormat.forPattern("d MMMM yyyy")
                // The fallback date is printed after conversion to the default zone.
                dateTime.withZone(DateTimeZone.getDefault()).toString(formatter)
            }
        }
    }

    @JvmStatic
    fun getTimeIndication(dateTime: DateTime?): String {
        // A null dateTime gives "-" instead of "", so time slots in the composite strings are
        // never blank.
        return dateTime?.withZone(DateTimeZone.getDefault())?.toString("HH:mm") ?: "-"
    }

    /**
     * Returns the month name of [time] in the default time zone.
     */
    @JvmStatic
    fun getMonthName(time: DateTime): String {
        // The name is printed in the JVM default locale, as with all forPattern formatters here.
        val outputFormatter = DateTimeFormat.forPattern("MMMM")
        return outputFormatter.withZone(DateTimeZone.getDefault()).print(time)
    }

    /**
     * Formats the day label and the time of [dateTime] with [R.string.date_at].
     */
    @JvmStatic
    fun getDateAtTimeString(dateTime: DateTime?): String {
        return when (dateTime) {
            null -> {
                logError(
                    "DateTimeStringUtils_getStringForDateTimeWithDayAndTimeIndicator() - dateTime == null",
                    NullPointerException()
                )
                ""
            }
            else -> {
                // getDayLabel returns a capitalized relative word here, because it is not passed
                // through decapitalizeFirst.
                context.getString(R.string.date_at, getDayLabel(dateTime, context), getTimeIndication(dateTime))
            }
        }
    }

    /**
     * @param useIndicator true = will use "yesterday", "today" or "tomorrow" where they apply,
     * otherwise the capitalized day name is returned.
     */
    @JvmStatic
    fun getDateWithOptionalDayIndicator(dateTime: DateTime?, useIndicator: Boolean, context: Context?): String {
        if (dateTime == null || context == null) {
            logError(
                "DateTimeStringUtils_getStringForDateTimeWithOptionalDayIndicator() - dateTime == null || context == null",
                NullPointerException()
            )
            return ""
        }

        // The resource ID is chosen by when. The yesterday, today and tomorrow checks apply only
        // when useIndicator is true.
        val day = context.getString(
            when {
                useIndicator && isYesterday(dateTime) -> R.string.yesterday
                useIndicator && isToday(dateTime) -> R.string.today
                useIndicator && isTomorrow(dateTime) -> R.string.tomorrow
                else -> {
                    // This else branch returns from the whole method with the localized weekday
                    // name, so getString is called only for the three indicator cases.
                    val day = dateTime.dayOfWeek()
                        .getAsText(Locale.getDefault())
                    // Only the first letter is uppercased, for example "monday" becomes "Monday".
                    return day.substring(0, 1).uppercase(Locale.ROOT) + day.substring(1)
                }
            }
        )

        return day
    }
}
