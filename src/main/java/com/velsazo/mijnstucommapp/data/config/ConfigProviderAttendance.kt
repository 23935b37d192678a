/*
 * Exposes the attendance module through ConfigProvider's read helpers. The three display flags
 * pass false as their default and the three time-notation parts pass true. The decimal counts sit
 * in the companion object, where each getter builds a fresh provider and reads through the shared
 * decimals helper.
 */
package com.velsazo.mijnstucommapp.data.config

/**
 * The "attendance" module: which parts of the attendance screen show, how attendance times are
 * written, and the decimals of hours and percentages.
 */
class ConfigProviderAttendance @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("attendance", configHandler) {

    fun shouldShowAttendanceDisclaimer(): Boolean = readBoolean("show_disclaimer", false)

    fun shouldShowAttendanceDataExplanation(): Boolean = readBoolean("show_data_explanation", false)

    fun shouldShowRecentAbsencesInfo(): Boolean = readBoolean("show_recent_absences", false)

    val isStartDateEnabledInTimeNotation: Boolean
        get() = readBoolean("time_notation_start_date", true)

    val isEndDateEnabledInTimeNotation: Boolean
        get() = readBoolean("time_notation_end_date", true)

    val isTimeEnabledInTimeNotation: Boolean
        get() = readBoolean("time_notation_time", true)

    /**
     * All three decimal getters share this helper, so each passes the same default of 1 to
     * readInt.
     */
    private fun decimals(key: String): Int = readInt(key, DEFAULT_DECIMALS)

    companion object {
        private const val DEFAULT_DECIMALS = 1

        // A new provider is built on each access, so the value comes from whatever
        // ConfigHandler.getInstance() returns at that moment and never from an injected handler.
        val numberOfDecimalsInProvidedHours: Int
            get() = ConfigProviderAttendance().decimals("decimals_provided_hours")

        val numberOfDecimalsInAttendedHours: Int
            get() = ConfigProviderAttendance().decimals("decimals_attended_hours")

        val numberOfDecimalsInPercentages: Int
            get() = ConfigProviderAttendance().decimals("decimals_percentages")
    }
}
