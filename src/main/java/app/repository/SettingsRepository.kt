/*
 * Reads and writes app settings in the default SharedPreferences, reached through the context from
 * ResourceUtils. Unset booleans read as true, and unset strings fall back to a per-key default.
 * @JvmStatic lets Java callers use these methods as static calls on the object.
 */
package app.repository

import android.os.Build
import androidx.preference.PreferenceManager
import app.util.ErrorLogger
import app.util.ResourceUtils

object SettingsRepository : BaseRepository() {

    @JvmStatic
    fun getBooleanPreference(preferenceKey: String?): Boolean {
        // The default is true, so any key never written reads as true.
        return PreferenceManager.getDefaultSharedPreferences(ResourceUtils.getContext())
            .getBoolean(preferenceKey, true)
    }

    @JvmStatic
    fun getStringPreference(preferenceKey: String): String? {
        // The default is computed on every call, even when a value is stored. An unlisted key
        // therefore logs an error on each read, though the stored value is still returned.
        val preferenceDefault = getDefaultStringForPreferenceKey(preferenceKey)
        return PreferenceManager.getDefaultSharedPreferences(ResourceUtils.getContext())
            .getString(preferenceKey, preferenceDefault)
    }

    private fun getDefaultStringForPreferenceKey(preferenceKey: String): String {
        var defaultValue = ""
        when {
            // From API 29 (Q) on, the default is "follow_system". Earlier versions get
            // "auto_battery".
            preferenceKey.equals("dark_mode_theme_type") -> defaultValue =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    "follow_system"
                } else {
                    "auto_battery"
                }

            // This key and every other key keep the empty default. The IllegalStateException is
            // only logged, never thrown, so the caller receives an empty string when nothing is
            // stored.
            preferenceKey.equals("news_download_images") -> {
                // This is defined, but not (yet) retrieved as a String
                ErrorLogger.logError(
                    "SettingsRepository_getDefaultStringForPreferenceKey() - preferenceKey is not defined or not used for retrieving a String value, preferenceKey: $preferenceKey",
                    IllegalStateException()
                )
            }

            else -> {
                ErrorLogger.logError(
                    "SettingsRepository_getDefaultStringForPreferenceKey() - preferenceKey is not defined or not used for retrieving a String value, preferenceKey: $preferenceKey",
                    IllegalStateException()
                )
            }
        }
        return defaultValue
    }

    @JvmStatic
    fun setBooleanPreference(value: Boolean, preferenceKey: String?) {
        // apply() writes to disk in the background, but later reads through the same
        // SharedPreferences already see the new value.
        PreferenceManager.getDefaultSharedPreferences(ResourceUtils.getContext()).edit()
            .putBoolean(preferenceKey, value).apply()
    }

    @JvmStatic
    fun setStringPreference(preferenceKey: String?, value: String?) {
        // A null value removes the key under SharedPreferences.Editor rules, so the next
        // getStringPreference returns the per-key default.
        PreferenceManager.getDefaultSharedPreferences(ResourceUtils.getContext()).edit()
            .putString(preferenceKey, value).apply()
    }
}
