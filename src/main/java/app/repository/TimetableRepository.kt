/*
 * Serves timetable data in four-week blocks aligned to ISO week numbers, and keeps display
 * settings in shared preferences. getWeekRange turns any date into a block of epoch seconds, which
 * the network getters and isRefreshThrottled both use. groupEventsByDay reshapes a flat event list
 * into per-day lists for one block. isRefreshThrottled combines a one-shot forceRefresh flag with
 * a per-block timestamp map. resetTimetable and setCalendarDisplayType arm that flag and
 * clearLastRequestTimes empties the map, so the next check passes.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.api.StudentApi
import app.resource.Resource
import app.di.ServiceLocator
import app.util.DateTimeUtils.fromEpochSeconds
import app.util.DateTimeUtils.toEpochSeconds
import app.util.Logger
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import com.velsazo.mijnstucommapp.models.timetable.CalendarDisplayType
import com.velsazo.mijnstucommapp.models.timetable.Subscription
import com.velsazo.mijnstucommapp.models.timetable.TimetableEvent
import org.joda.time.DateTime

class TimetableRepository(
    private val logging: Logger = Logger,
    private val dateTime: DateTime = DateTime(),
    private val sharedPreferences: SharedPreferencesLocalStorage = SharedPreferencesLocalStorage.getInstance(),
    explorerServices: StudentApi = ServiceLocator.getInstance().explorerService
) : BaseRepository2(explorerServices) {

    /**
     * Epoch millis at which isRefreshThrottled last let each range through; equal ranges share one
     * entry.
     */
    private val lastRequestTimes = HashMap<TimetableDateRange, Long>()
    /**
     * Starts true so the first throttle check passes. isRefreshThrottled clears it, resetTimetable
     * sets it, and setCalendarDisplayType assigns true only when the type changes and false
     * otherwise.
     */
    private var forceRefresh = true

    fun clearLastRequestTimes() {
        lastRequestTimes.clear()
    }

    /**
     * The forceRefresh parameter shadows the field and goes straight to the base call; the field
     * is left untouched.
     */
    fun getTimetableEventsForRange(
        dateTime: DateTime,
        forceRefresh: Boolean
    ): LiveData<Resource<List<TimetableEvent>>> {
        val range = getWeekRange(dateTime)
        return enqueueNetworkCallLiveDataWithRefresh(explorerService.getTimetable(range.startDateUnixSec, range.endDateUnixSec), forceRefresh)
    }

    fun getCalendarDisplayType(): CalendarDisplayType {
        return sharedPreferences.calendarDisplayType
    }

    fun setSubscriptionsHashcode(hash: Int) {
        sharedPreferences.setTimetableSubscriptionsHashcode(hash)
    }

    fun setCalendarDisplayType(type: CalendarDisplayType) {
        // Compares before storing, because reading after the write would always see the new type.
        forceRefresh = getCalendarDisplayType() != type
        sharedPreferences.setCalendarDisplayType(type)
    }

    fun resetTimetable() {
        // Besides the refresh call, arms forceRefresh and empties the timestamps, so the next
        // isRefreshThrottled call passes for every range.
        explorerService.getTimetable("", "").refresh()
        forceRefresh = true
        clearLastRequestTimes()
    }

    fun getWeekTimetable(
        dateTime: DateTime,
        forceRefresh: Boolean = false
    ): LiveData<Resource<Map<String, List<TimetableEvent>>>> {
        val range = getWeekRange(dateTime)

        return enqueueNetworkCallLiveDataWithRefresh(
            explorerService.getTimetableGroupedByDay(range.startDateUnixSec, range.endDateUnixSec),
            forceRefresh
        )
    }

    fun getSubscriptions(): LiveData<Resource<ArrayList<Subscription>>> {
        return enqueueNetworkCallLiveData(explorerService.getTimetableSubscriptions())
    }

    /**
     * Returns one entry per day of the block containing dateForPosition, days without events
     * included. Any failure, including a null date conversion, yields an empty map rather than an
     * exception.
     */
    fun groupEventsByDay(events: List<TimetableEvent>, dateForPosition: DateTime): Map<String, List<TimetableEvent>> {
        return try {
            val (startDateUnixSec, endDateUnixSec) = getWeekRange(dateForPosition)

            val firstDateOfWeek = startDateUnixSec.fromEpochSeconds()
            val lastDateOfWeek = endDateUnixSec.fromEpochSeconds()

            if (firstDateOfWeek != null && lastDateOfWeek != null) {
                val result = HashMap<String, List<TimetableEvent>>()

                var currentDateTime: DateTime = firstDateOfWeek
                var loop = true

                // Add an empty list for every day from the first to the last date of the range
                while (loop) {
                    // Keys are yyyy-MM-dd in the DateTime's own zone; a four-week block yields 28
                    // keys, each holding an empty list.
                    result[currentDateTime.toString("yyyy-MM-dd")] = ArrayList()

                    // Compares formatted dates rather than instants, because the end is 23:59:59
                    // and stepping from midnight by whole days never reaches it exactly.
                    if (currentDateTime.toString("yyyy-MM-dd") == lastDateOfWeek.toString("yyyy-MM-dd")) {
                        loop = false
                    } else {
                        currentDateTime = DateTime(currentDateTime).plusDays(1)
                    }
                }

                for (event in events) {
                    // The first ten characters serve as the day key. A startDate shorter than that
                    // throws, and the outer catch then returns an empty map for the whole call.
                    // Events outside the block are logged and dropped.
                    val eventDate = event.startDate.substring(0, 10)
                    (result[eventDate] as MutableList<TimetableEvent>?)?.apply {
                        add(event)
                        result[eventDate] = this
                    } ?: run {
                        logging.logError("Map not containing a key for: $eventDate. This should never happen. Inspection required!", IllegalStateException("Map not containing a key for: $eventDate. This should never happen. Inspection required!"))
                    }
                }

                result
            } else {
                logging.logError("groupTimetableEventsByDay: Unable to determine startDate:$firstDateOfWeek or endDate:$lastDateOfWeek", IllegalStateException("groupTimetableEventsByDay: Unable to determine startDate:$firstDateOfWeek or endDate:$lastDateOfWeek"))
                emptyMap()
            }
        } catch (e: Exception) {
            logging.logError("Something went wrong mapping old timetable backend response to fit new timetable component. Inspection required!", Exception("Something went wrong mapping old timetable backend response to fit new timetable component. Inspection required!", e))
            emptyMap()
        }
    }

    // The range spans the block of four weeks that contains the given date
    fun getWeekRange(dateTime: DateTime): TimetableDateRange {
        // Example: a date in ISO week 10 gives 10 % 4 = 2, so the block runs from Monday of week 8
        // to Sunday of week 11. Week 4 gives 0, so weeks 4 to 7.
        val weekNumber = dateTime.weekOfWeekyear().get() % 4

        // Moves to Monday of the date's week, then back weekNumber weeks, then to midnight. For
        // weeks 1 to 3 this reaches into the previous weekyear.
        val firstDateTimeOfWeek = dateTime.dayOfWeek()
            .withMinimumValue()
            .minusWeeks(weekNumber)
            .withTimeAtStartOfDay()
        val firstDateOfWeekUnixSec = firstDateTimeOfWeek.toEpochSeconds()

        // From Sunday of the date's week, moves ahead 3 - weekNumber weeks, then to the next
        // midnight minus one second, which is Sunday 23:59:59.
        val lastDateTimeOfWeek = dateTime.dayOfWeek()
            .withMaximumValue()
            .plusWeeks(4 - weekNumber - 1)
            .plusDays(1)
            .withTimeAtStartOfDay()
            .minusSeconds(1)
        val lastDateOfWeekUnixSec = lastDateTimeOfWeek.toEpochSeconds()

        return TimetableDateRange(firstDateOfWeekUnixSec.toString(), lastDateOfWeekUnixSec.toString())
    }

    fun hasSubscriptionsChanged(newHash: Int): Boolean {
        return newHash != sharedPreferences.timetableSubscriptionsHashcode
    }

    /**
     * The check and the record happen under the instance lock. A throttled call leaves the stored
     * time as it is: a call recorded at 1000 ms throttles a call at 2500, and a call at 3100
     * passes and records 3100.
     */
    @Synchronized fun isRefreshThrottled(date: DateTime): Boolean {
        if (forceRefresh) {
            forceRefresh = false
            return false
        }

        val range = getWeekRange(date)

        val lastRequestTime = lastRequestTimes[range]

        // Throttled when the same block was recorded at most FOCUS_REFRESH_ALLOWED_MILLIS (2000
        // ms) before the current time. Otherwise the time is recorded and the call passes.
        val now = System.currentTimeMillis()
        if (lastRequestTime != null && (now - lastRequestTime) <= FOCUS_REFRESH_ALLOWED_MILLIS) {
            return true
        }

        lastRequestTimes[range] = now

        return false
    }

    fun shouldShowFreeDays(): Boolean {
        return sharedPreferences.shouldScheduleShowFreeDays()
    }

    companion object {
        private const val FOCUS_REFRESH_ALLOWED_MILLIS = 2000L
    }
}
