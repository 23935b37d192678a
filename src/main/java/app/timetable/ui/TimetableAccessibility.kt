/*
 * Builds spoken descriptions of timetable events and answers small yes/no questions about them for
 * accessibility text. describeEvent joins localized fragments in a fixed order: current-activity
 * marker, long name, exam marker, time range, conference or location, notes, and status message.
 * For the exam, conference, location and notes tests and for time formatting it calls the given
 * TimetableEventChecks. Most of the other functions test a nullable event on its own fields and
 * return false for null; isVisible returns true instead.
 */
package app.timetable.ui

import app.util.ResourceUtils
import com.velsazo.mijnstucommapp.models.timetable.TimetableEvent
import com.velsazo.mijnstucommapp.models.timetable.getStatusMessageResId
import com.velsazo.mijnstucommapp.models.timetable.shouldShowStatusMessage
import com.velsazo.stucommdemo.R
import org.joda.time.DateTime
import app.util.DateTimeStringUtils
import app.util.DateTimeUtils

object TimetableAccessibility {
    fun describeEvent(checks: TimetableEventChecks, event: TimetableEvent?): String {
        // Stays empty for a null event, so callers get an empty string rather than an error.
        var description = ""
        if (event != null) {
            // The current-activity prefix is added only while now lies strictly between start and
            // end, so an event starting exactly now does not get it.
            if (DateTime(event.startDate).isBeforeNow &&
                DateTime(event.endDate).isAfterNow) {
                val currentActivityText = ResourceUtils.getString(R.string.access_timetable_list_item_current_activity)
                description += "$currentActivityText, "
            }
            description += "${event.nameLong}, "

            if (checks.isExam(event)) {
                val examText = ResourceUtils.getString(R.string.access_content_description_timetable_exam)
                description += "$examText, "
            }
            // hour from and until
            description += "${ResourceUtils.getString(R.string.time_from)} ${checks.formatTime(event.startDate)} ${ResourceUtils.getString(R.string.time_until)} ${checks.formatTime(event.endDate)}"
            // Conference takes precedence, so a conference event never gets the location fragment
            // even when it has a location.
            if (checks.isConference(event)) {
                val conferenceText = ResourceUtils.getString(R.string.timetable_item_conference)
                description += "$conferenceText. "
            } else if (checks.hasLocation(event)) {
                // if event is conference, location is not shown
                val loc = event.locations
                // The location string is used only when the locations list has entries; a null or
                // empty list is read out as the unknown string.
                val location = if (loc.isNullOrEmpty()) {
                    ResourceUtils.getString(R.string.unknown)
                } else {
                    event.getLocationString()
                }
                val locationText = ResourceUtils.getString(R.string.access_content_description_timetable_location)
                description += "$locationText, $location. "
            }
            if (checks.hasNotes(event)) {
                val notesText = ResourceUtils.getString(R.string.access_content_description_timetable_notes)
                description += "$notesText. "
            }
            // Uses the same shouldShowStatusMessage test and resource lookup as StatusViewHolder,
            // so the spoken status matches the visible status text.
            if (shouldShowStatusMessage(event)) {
                val statusMessage = ResourceUtils.getString(getStatusMessageResId(event))
                description += "$statusMessage. "
            }
        }
        return description
    }

    /**
     * Returns an empty string for null or empty input; otherwise it parses the text as a UTC
     * date-time and returns its time indication.
     */
    fun normalizeText(checks: TimetableEventChecks, rawText: String?): String {
        return if (rawText.isNullOrEmpty()) {
            ""
        } else {
            DateTimeStringUtils.getTimeIndication(DateTimeUtils.parseDateTimeUtc(rawText))
        }
    }

    fun isStartInPast(checks: TimetableEventChecks, event: TimetableEvent?): Boolean {
        val startIso = event?.startDate
        // The first parse guards the non-null assertion, so an unparsable start date yields false
        // instead of throwing.
        return if (startIso != null && DateTimeUtils.parseDateTime(startIso) != null) {
            DateTimeUtils.parseDateTime(startIso)!!.isBeforeNow
        } else {
            false
        }
    }

    /**
     * True for an item whose location string is neither "" nor "-".
     */
    fun hasLocation(checks: TimetableEventChecks, item: TimetableEvent?): Boolean =
        item != null && item.getLocationString().isNotEmpty() && item.getLocationString() != "-"

    /**
     * Delegates to the checks implementation rather than to this object's own hasLocation and
     * isConference.
     */
    fun hasLocationOrConference(checks: TimetableEventChecks, item: TimetableEvent?): Boolean =
        item != null && (checks.hasLocation(item) || checks.isConference(item))

    /**
     * True for a null item, an item without a type name, any exam, or a non-conference item with a
     * real location; for example, a lecture with a type name and location "-" is hidden.
     */
    fun isVisible(checks: TimetableEventChecks, timetableItem: TimetableEvent?): Boolean =
        timetableItem == null ||
                timetableItem.typeName.isNullOrEmpty() ||
                (timetableItem.activityType != "conference" &&
                        !timetableItem.getLocationString().isEmpty() &&
                        timetableItem.getLocationString() != "-") ||
                timetableItem.activityType == "exam"

    /**
     * Matches activityType exactly and case-sensitively, so "Conference" does not count.
     */
    fun isConference(checks: TimetableEventChecks, event: TimetableEvent?): Boolean =
        event != null &&
                !event.activityType.isNullOrEmpty() &&
                event.activityType == "conference"

    /**
     * Same exact, case-sensitive match as isConference, against "exam".
     */
    fun isExam(checks: TimetableEventChecks, event: TimetableEvent?): Boolean =
        event != null &&
                !event.activityType.isNullOrEmpty() &&
                event.activityType == "exam"

    /**
     * A notes value of "-" counts as no notes, the same placeholder that hasLocation ignores for
     * locations.
     */
    fun hasNotes(checks: TimetableEventChecks, item: TimetableEvent?): Boolean =
        item != null && !item.notes.isNullOrEmpty() && item.notes != "-"
}
