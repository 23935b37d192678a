package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.PowerManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import app.repository.SettingsRepository
import com.velsazo.mijnstucommapp.data.config.ConfigProviderDarkMode
import com.velsazo.stucommdemo.R

/**
 * Utility class for managing the application's visual theme, including
 * light mode, dark mode, battery-saving mode, and following system defaults.
 */
object ThemeUtils : AppContextBase() {

    /**
     * Represents all available dark-mode related options, each with an index,
     * the key stored in the user's preferences and the label string resource.
     */
    enum class DarkModeOption(
        val code: Int,
        val preferenceKey: String,
        @StringRes val labelRes: Int
    ) {
        /**
         * Each preferenceKey must match a string handled in applyThemeMode. code and labelRes are
         * not read by the theme logic here.
         */
        LIGHT_THEME(
            code = 0,
            preferenceKey = "light_theme",
            labelRes = R.string.settings_dark_mode_dialog_light
        ),
        DARK_THEME(
            code = 1,
            preferenceKey = "dark_theme",
            labelRes = R.string.settings_dark_mode_dialog_dark
        ),
        AUTO_BATTERY(
            code = 2,
            preferenceKey = "auto_battery",
            labelRes = R.string.settings_dark_mode_dialog_battery
        ),
        FOLLOW_SYSTEM(
            code = 3,
            preferenceKey = "follow_system",
            labelRes = R.string.settings_dark_mode_dialog_system
        )
    }

    /**
     * Applies the correct [AppCompatDelegate] theme mode based on the value
     * stored in the user's preferences. Falls back to light theme if no value
     * or an unknown value is stored.
     */
    private fun applyThemeMode(mode: String?) {
        // A null value and any unknown string both fall back to MODE_NIGHT_NO.
        when (mode) {
            // When no preference exists, use Light-theme by default
            null -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

            "dark_theme" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

            "light_theme" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

            "auto_battery" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)

            "follow_system" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

            else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    /**
     * Applies the user's saved theme preference when the application starts.
     * Reads remote theme configuration and applies either the user's selected
     * mode or a fallback light theme if dark mode is disabled by config.
     */
    @JvmStatic
    fun applySavedTheme() {
        // When config disables dark mode, the stored choice is ignored but kept, so it applies
        // again if the config re-enables it.
        if (ConfigProviderDarkMode().isEnabled) {
            // The stored value is expected to be one of the DarkModeOption preference keys.
            val storedMode = SettingsRepository.getStringPreference("dark_mode_theme_type")
            applyThemeMode(mode = storedMode)
        } else {
            applyThemeMode(mode = "light_theme")
        }
    }

    /**
     * Determines whether the user is currently required to use a dark theme.
     *
     * This takes into account:
     * - Forced dark/light mode from [AppCompatDelegate]
     * - System dark mode when following the device setting
     * - Battery Saver mode when automatic battery mode is selected
     */
    @SuppressLint("SwitchIntDef")
    @JvmStatic
    fun isDarkThemeActive(): Boolean {
        // This reads the mode last passed to setDefaultNightMode, not the configuration currently
        // in use.
        return when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> true
            // UNSPECIFIED counts as light, matching the light fallback in applyThemeMode.
            AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED -> false
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
                // uiMode is masked to its night bits. Anything other than UI_MODE_NIGHT_YES,
                // including undefined, counts as light.
                val currentNight = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                currentNight == Configuration.UI_MODE_NIGHT_YES
            }

            AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY -> {
                // This reads the live power-saver state, so the result can change without any
                // change to the settings.
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                powerManager.isPowerSaveMode
            }

            else -> false
        }
    }
}
