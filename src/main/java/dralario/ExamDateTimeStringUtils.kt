/*
 * Builds a two-part text for a daily time span between two DateTimes. It picks one of four layouts
 * by comparing the calendar dates: same day, different years, or same year with the same or
 * different months. Every layout formats in the device's default time zone using freshly built
 * formatters. useAndWith switches between the until-and-with wording and the from/until wording.
 */
package dralario

import android.content.Context
import app.time.DateTimeFormatters
import app.util.AppContextBase
import app.util.ResourceUtils
import com.velsazo.stucommdemo.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

object ExamDateTimeStringUtils : AppContextBase() {

    @JvmStatic
    fun dateTimeToDailyTimeSpanDetailString(dateTimeFrom: DateTime?,
                                            dateTimeTo: DateTime?,
                                            context: Context = ResourceUtils.getContext(),
                                            useAndWith: Boolean = true): String {
        // A missing end returns an empty string instead of throwing; the new NullPointerException
        // only carries a stack trace into the log.
        if (dateTimeFrom == null || dateTimeTo == null) {
            logError(
                    "ExamDateTimeStringUtils_dateTimeToDailyTimeSpanDetailString() - dateTimeFrom == null || dateTimeTo == null, " +
                            "dateTimeFrom: $dateTimeFrom dateTimeTo: $dateTimeTo", NullPointerException()
            )
            return ""
        }

        // Only calendar dates are compared, so 09:00 and 23:30 on the same day take the same-day
        // branch whatever the times.
        val fromDate = dateTimeFrom.toLocalDate()
        val toDate = dateTimeTo.toLocalDate()

        if (fromDate == toDate) {
            return sameDayTimeSpan(dateTimeFrom, dateTimeTo, context, useAndWith)
        }

        // Otherwise the dates are printed including the year
        if (fromDate.year != toDate.year) {
            // When the years differ, both dates carry the year and no year suffix is appended.
            return sameYearTimeSpan(dateTimeFrom, dateTimeTo, context, useAndWith)
        }

        // Reached only when the years match and the days differ. The dates are printed without the
        // year.
        return if (fromDate.monthOfYear == toDate.monthOfYear) {
            // Example: 3 to 5 March 2021, 09:00 to 17:00 with useAndWith gives "3 March <until and
            // with> 5 March 2021" on the first line. The second line reads "<daily>, 09:00 <until
            // and with> 17:00".
            sameMonthTimeSpan(dateTimeFrom, dateTimeTo, context, useAndWith)
        } else {
            // Example: 30 March to 2 April 2021 gives the same two-line shape, with the single
            // year 2021 after the second date.
            differentMonthTimeSpan(dateTimeFrom, dateTimeTo, context, useAndWith)
        }
    }

    /**
     * Private and only called with the non-null context of the public function. Output is two
     * lines: the date span plus dateTimeFrom.year().asText, then "daily" with the hour span.
     */
    private fun sameMonthTimeSpan(dateTimeFrom: DateTime, dateTimeTo: DateTime, context: Context?, useAndWith: Boolean): String {
        // The pattern "d MMMM" has no year, because the year is appended once from dateTimeFrom,
        // which equals dateTimeTo's year on this path.
        val longDateFormat = DateTimeFormatters.forPattern("d MMMM")
            .withZone(DateTimeZone.getDefault())
        val timeFormat = DateTimeFormatters.forPattern("HH:mm")
            .withZone(DateTimeZone.getDefault())
        // trimMargin strips the indentation up to "|" on the second line, so the result is exactly
        // two lines joined by one line break.
        return if (useAndWith) {
            """${longDateFormat.print(dateTimeFrom)} ${context?.getString(R.string.time_until_and_with)} ${longDateFormat.print(dateTimeTo)} ${dateTimeFrom.year().asText}
            |${context?.getString(R.string.time_daily)}, ${timeFormat.print(dateTimeFrom)} ${context?.getString(R.string.time_until_and_with)} ${timeFormat.print(dateTimeTo)}""".trimMargin()
        } else {
            """${longDateFormat.print(dateTimeFrom)} ${context?.getString(R.string.time_until)} ${longDateFormat.print(dateTimeTo)} ${dateTimeFrom.year().asText}
            |${context?.getString(R.string.time_daily)} ${context?.getString(R.string.time_from)} ${timeFormat.print(dateTimeFrom)} ${context?.getString(R.string.time_until)} ${timeFormat.print(dateTimeTo)}""".trimMargin()
        }
    }

    /**
     * Reached only when the years match and the months differ; the output shape is the same as in
     * sameMonthTimeSpan, with the year printed once at the end.
     */
    private fun differentMonthTimeSpan(dateTimeFrom: DateTime, dateTimeTo: DateTime, context: Context?, useAndWith: Boolean): String {
        val longDateFormat = DateTimeFormatters.forPattern("d MMMM")
            .withZone(DateTimeZone.getDefault())
        val timeFormat = DateTimeFormatters.forPattern("HH:mm")
            .withZone(DateTimeZone.getDefault())
        return if (useAndWith) {
            """${longDateFormat.print(dateTimeFrom)} ${context?.getString(R.string.time_until_and_with)} ${longDateFormat.print(dateTimeTo)} ${dateTimeFrom.year().asText}
            |${context?.getString(R.string.time_daily)}, ${timeFormat.print(dateTimeFrom)} ${context?.getString(R.string.time_until_and_with)} ${timeFormat.print(dateTimeTo)}""".trimMargin()
        } else {
            """${longDateFormat.print(dateTimeFrom)} ${context?.getString(R.string.time_until)} ${longDateFormat.print(dateTimeTo)} ${dateTimeFrom.year().asText}
            |${context?.getString(R.string.time_daily)} ${context?.getString(R.string.time_from)} ${timeFormat.print(dateTimeFrom)} ${context?.getString(R.string.time_until)} ${timeFormat.print(dateTimeTo)}""".trimMargin()
        }
    }

    /**
     * The year is printed on both dates here, so no year suffix follows.
     */
    private fun sameYearTimeSpan(dateTimeFrom: DateTime, dateTimeTo: DateTime, context: Context?, useAndWith: Boolean): String {
        // Reached only when the years differ, so "d MMMM yyyy" prints a year on both dates, as in
        // "28 December 2020 <until and with> 3 January 2021".
        val longDateFormat = DateTimeFormatters.forPattern("d MMMM yyyy")
            .withZone(DateTimeZone.getDefault())
        val timeFormat = DateTimeFormatters.forPattern("HH:mm")
            .withZone(DateTimeZone.getDefault())
        return if (useAndWith) {
            """${longDateFormat.print(dateTimeFrom)} ${context?.getString(R.string.time_until_and_with)} ${longDateFormat.print(dateTimeTo)}
            |${context?.getString(R.string.time_daily)}, ${timeFormat.print(dateTimeFrom)} ${context?.getString(R.string.time_until_and_with)} ${timeFormat.print(dateTimeTo)}""".trimMargin()
        } else {
            """${longDateFormat.print(dateTimeFrom)} ${context?.getString(R.string.time_until)} ${longDateFormat.print(dateTimeTo)}
            |${context?.getString(R.string.time_daily)} ${context?.getString(R.string.time_from)} ${timeFormat.print(dateTimeFrom)} ${context?.getString(R.string.time_until)} ${timeFormat.print(dateTimeTo)}""".trimMargin()
        }
    }

    /**
     * Prints a single line with the date once, then the two times, such as "3 March 2021, 09:00
     * <until and with> 17:00".
     */
    private fun sameDayTimeSpan(dateTimeFrom: DateTime, dateTimeTo: DateTime, context: Context?, useAndWith: Boolean): String {
        context ?: return ""
        val dateFormat = DateTimeFormatters.forPattern("d MMMM yyyy")
            .withZone(DateTimeZone.getDefault())
        val timeFormat = DateTimeFormatters.forPattern("HH:mm")
            .withZone(DateTimeZone.getDefault())
        return if (useAndWith)
            "${dateFormat.print(dateTimeFrom)}, ${timeFormat.print(dateTimeFrom)} ${context.getString(R.string.time_until_and_with)} ${timeFormat.print(dateTimeTo)}"
        else
            "${dateFormat.print(dateTimeFrom)} ${context.getString(R.string.time_from)} ${timeFormat.print(dateTimeFrom)} ${context.getString(R.string.time_until)} " +
                    timeFormat.print(dateTimeTo)
    }
}
