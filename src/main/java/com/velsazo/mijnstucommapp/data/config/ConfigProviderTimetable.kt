/*
 * Each member maps one timetable key to a helper inherited from ConfigProvider, with a fallback
 * except for the lists; no state is kept here, so values are looked up on every access.
 */
package com.velsazo.mijnstucommapp.data.config

import org.joda.time.DateTimeConstants

/**
 * The "timetable" module: the calendar, subscriptions and search, and the fields of the detail
 * screen, in their order.
 */
class ConfigProviderTimetable @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("timetable", configHandler) {

    /**
     * A Joda-Time day of the week, Monday (1) unless configured.
     */
    val calendarFirstDayOfWeek: Int
        get() = readInt("calendar_first_day_of_week", DateTimeConstants.MONDAY)

    val hideWhenEmptyList: List<String>
        get() = readStringList("hide_when_empty")

    val requestedDetailScreenFields: List<String>
        get() = readStringList("detail_screen_fields")

    /**
     * searchTypes and searchTypeNames are read as two separate lists, and nothing in this class
     * ties one to the other.
     */
    val searchTypes: List<String>
        get() = readStringList("search_types")

    val searchTypeNames: List<String>
        get() = readStringList("search_type_names")

    fun hasModuleTimetableSubscription(): Boolean = readBoolean("use_subscriptions", false)

    fun shouldShowLecturersCard(): Boolean = readBoolean("show_lecturers_card", false)

    /**
     * Of the boolean switches, only this one and the free-days switch default to true; the rest
     * stay off unless configured.
     */
    fun shouldShowGoBackButton(): Boolean = readBoolean("show_go_back_button", true)

    fun shouldUseNewTimetableBackend(): Boolean = readBoolean("use_new_backend", false)

    fun shouldDisplayHideScheduleFreeDaysSwitch(): Boolean = readBoolean("show_hide_schedule_free_days_switch", true)

    fun shouldShowTimetableSubscriptionWizard(): Boolean = readBoolean("show_subscription_wizard", false)

    fun shouldShowSearchTimetableIcon(): Boolean = readBoolean("show_search_icon", false)
}
