@file:JvmName("TimetableEventStatusKt")

package com.velsazo.mijnstucommapp.models.timetable

import com.velsazo.stucommdemo.R

/**
 * A status message is shown for every event that carries a status.
 */
fun shouldShowStatusMessage(event: TimetableEvent): Boolean = !event.status.isNullOrEmpty()

/**
 * The text for the event's status: cancelled and moved have their own, any other status is shown
 * as changed.
 */
fun getStatusMessageResId(event: TimetableEvent): Int =
    when (event.status) {
        "cancelled" -> R.string.timetable_event_status_cancelled
        "moved" -> R.string.timetable_event_status_moved
        else -> R.string.timetable_event_status_changed
    }
