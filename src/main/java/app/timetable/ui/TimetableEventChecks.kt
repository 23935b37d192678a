/*
 * Declares the per-event tests, time formatting and click handling that timetable code consults;
 * TimetableAccessibility calls through it for exam, conference, location, notes and time checks.
 */
package app.timetable.ui

import com.velsazo.mijnstucommapp.models.timetable.TimetableEvent

interface TimetableEventChecks {
    fun getDisplayName(timetableItem: TimetableEvent?): String

    fun isVisible(timetableItem: TimetableEvent?): Boolean

    fun hasLocation(timetableItem: TimetableEvent?): Boolean

    fun isConference(timetableItem: TimetableEvent?): Boolean

    fun isExam(timetableItem: TimetableEvent?): Boolean

    fun hasNotes(timetableItem: TimetableEvent?): Boolean

    fun isPast(timetableItem: TimetableEvent?): Boolean

    fun formatTime(time: String?): String

    fun onEventClicked(timetableItem: TimetableEvent)

    companion object
}
