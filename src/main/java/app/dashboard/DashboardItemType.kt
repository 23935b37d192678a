/*
 * Lists the dashboard card kinds, each with a string key. fromModuleName returns the kind whose
 * key matches a ConfigModule's name, ignoring case, or null if none matches. For example, the name
 * "Timetable" gives TIMETABLE.
 */
package app.dashboard

import com.velsazo.mijnstucommapp.models.config.ConfigModule

enum class DashboardItemType(val value: String) {
    EMPTY("empty"),
    UPDATE_NOTIFICATION("updateNotificationDoesNotHaveClassName"),
    DEPRECATED_NOTIFICATION("deprecatedNotificationDoesNotHaveClassName"),
    TIMETABLE("timetable"),
    RESULTS("result"),
    NEWS("news"),
    ENROLLMENT_PROGRESS("enrollment_progress");

    companion object {
        fun fromModuleName(module: ConfigModule): DashboardItemType? {
            for (itemType in values()) {
                if (itemType.value.equals(module.name, ignoreCase = true)) {
                    return itemType
                }
            }

            return null
        }
    }
}
