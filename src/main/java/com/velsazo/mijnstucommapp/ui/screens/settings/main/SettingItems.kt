/*
 * Lists the setting entries, each with a string resource id and an icon resource id that both
 * default to 0 when not given. @Keep stops code shrinking from removing or renaming the constants,
 * which matters because getItem looks them up by name.
 */
package com.velsazo.mijnstucommapp.ui.screens.settings.main

import androidx.annotation.Keep
import com.velsazo.stucommdemo.R
import java.util.Locale

/**
 * Enum with supported setting items.
 */
@Keep
enum class SettingItems(val stringResId: Int = 0, val iconResId: Int = 0) {
    BETA_TESTER(R.string.settings_beta_tester),
    DISCLAIMER(R.string.settings_disclaimer),
    EXTERNAL_ACCESS(R.string.settings_external_access, R.drawable.ic_staffmembers),
    FAQ(R.string.settings_faq),
    FEEDBACK(R.string.settings_feedback_item),
    LIMIT_IMAGE_DOWNLOADS(R.string.settings_limit_image_downloads),
    MANAGE_NOTIFICATIONS(R.string.settings_manage_notifications, R.drawable.ic_notification_bell),
    MANAGE_TIMETABLE_SUBSCRIPTIONS(R.string.settings_manage_timetable_subscriptions, R.drawable.ic_timetable),
    MANAGE_PASS_CODE(R.string.settings_manage_pass_code, R.drawable.ic_password),
    PRIVACY_STATEMENT(R.string.settings_privacy_statement),
    /**
     * Has neither a string nor an icon, so both ids are 0.
     */
    SECTION_MAIN,
    SECTION_DOWNLOADS(R.string.settings_section_downloads, R.drawable.ic_settings),
    SECTION_DARK_MODE(R.string.settings_section_dark_mode, R.drawable.ic_dark_mode),
    SECTION_ABOUT(R.string.settings_section_about, R.drawable.ic_information),
    TOGGLE_DARK_MODE(R.string.settings_toggle_dark_mode);

    companion object {
        @JvmStatic
        fun getItem(name: String): SettingItems {
            // Uppercases with Locale.ROOT, so "faq" becomes FAQ in any device locale; an unknown
            // name makes valueOf throw IllegalArgumentException.
            return SettingItems.valueOf(name.uppercase(Locale.ROOT))
        }
    }
}
