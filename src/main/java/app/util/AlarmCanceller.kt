package app.util

import android.app.AlarmManager
import android.content.Context
import com.velsazo.mijnstucommapp.models.check_in.SpaceRegistration
import org.joda.time.DateTime

/**
 * Keeps one alarm per checked-in study space, set for the end of the registration: an approved
 * registration gets its alarm, any other one loses it. A missing registration, context or alarm
 * manager, or a registration without a readable end date, changes nothing.
 */
object AlarmCanceller {

    @JvmStatic
    fun handleApproved(registration: SpaceRegistration?, context: Context?, alarmManager: AlarmManager?) =
        scheduleAlarm(registration, context, alarmManager)

    @JvmStatic
    fun handleOther(registration: SpaceRegistration?, context: Context?, alarmManager: AlarmManager?) =
        cancelAlarm(registration, context, alarmManager)

    @JvmStatic
    fun scheduleAlarm(registration: SpaceRegistration?, context: Context?, alarmManager: AlarmManager?) {
        if (registration == null || context == null || alarmManager == null) return
        val endMillis = try {
            DateTime.parse(registration.endDate ?: return).millis
        } catch (e: IllegalArgumentException) {
            return
        }
        alarmManager.set(AlarmManager.RTC_WAKEUP, endMillis, registration.alarmIntent(context))
    }

    @JvmStatic
    fun cancelAlarm(registration: SpaceRegistration?, context: Context?, alarmManager: AlarmManager?) {
        if (registration == null || context == null || alarmManager == null) return
        registration.cancel(context, alarmManager)
    }
}
