/*
 * Works out the device, school and user time zones and compares them by their UTC offset at the
 * current moment. The device id comes from the JVM default time zone, after certain device ids are
 * swapped for another zone. The school id comes from the configuration, or from a string resource
 * when the configuration is empty. The user zone is read from shared preferences on every access,
 * and the getter is called with the school id.
 */
package app.util

import com.velsazo.mijnstucommapp.data.config.ConfigProviderSettings
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import com.velsazo.stucommdemo.R
import org.joda.time.DateTimeZone
import java.util.TimeZone

object TimeZoneUtils : AppContextBase() {

    // Device time zone ids that are replaced by the mapped id
    private val zoneOverrides = hashMapOf(
        "Asia/Yangon" to "Asia/Ho_Chi_Minh",
        "GMT+01:00" to "Europe/London"
    )

    @JvmStatic
    val isSameTimeZone: Boolean
        get() = hasSameOffset(DateTimeZone.forID(deviceTimeZoneId), DateTimeZone.forID(schoolTimeZoneId))

    @JvmStatic
    val deviceTimeZoneId: String
        get() {
            val overriddenTimezoneId = zoneOverrides[TimeZone.getDefault().id]
            if (overriddenTimezoneId != null) {
                // TimeZone.setDefault changes the default for the whole process, so after the
                // first read every caller of TimeZone.getDefault sees the mapped zone.
                TimeZone.setDefault(TimeZone.getTimeZone(overriddenTimezoneId))
            }

            return TimeZone.getDefault().id
        }

    @JvmStatic
    val schoolTimeZoneId: String
        get() {
            var timeZone = ConfigProviderSettings().timezone()
            // Only an empty config value falls back to the bundled resource; any non-empty value
            // is passed on without checks.
            if (timeZone.isEmpty()) {
                timeZone = resources.getString(R.string.timezone)
            }

            return timeZone
        }

    @JvmStatic
    val userDateTimeZone: DateTimeZone?
        get() {
            val userTimeZoneId = SharedPreferencesLocalStorage.getInstance().getUserTimeZone(schoolTimeZoneId)
            return try {
                // An id that Joda-Time does not recognise is logged and turned into null rather
                // than thrown.
                DateTimeZone.forID(userTimeZoneId)
            } catch (exception: IllegalArgumentException) {
                val message = "TimeZoneUtils_userDateTimeZone() - The datetime zone id '$userTimeZoneId' is not recognised"
                Logger.logError(message, Throwable(message, exception))
                null
            }
        }

    @JvmStatic
    val isTimeZoneDifferent: Boolean
        get() {
            // Each access to userDateTimeZone reads preferences again; an unrecognised stored id
            // gives null, which counts as no difference.
            if (userDateTimeZone == null) {
                return false
            }

            val actualTimeZone = DateTimeZone.forID(deviceTimeZoneId)

            // A second read of userDateTimeZone happens here, so the !! depends on the stored
            // value not changing between the two reads.
            return !hasSameOffset(actualTimeZone, userDateTimeZone!!)
        }

    private fun hasSameOffset(zone1: DateTimeZone, zone2: DateTimeZone): Boolean {
        val currentTime = System.currentTimeMillis()

        // Only the offset at this instant is compared, so Europe/Amsterdam and Africa/Lagos match
        // in winter (both +1) but differ in summer (+2 versus +1).
        return zone1.getOffset(currentTime) == zone2.getOffset(currentTime)
    }
}
