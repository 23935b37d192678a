package com.velsazo.mijnstucommapp.data.config

/**
 * The "presence_registration" module: the registration window around a lesson and the time a
 * student may be away, in seconds, and whether the timetable decides the lessons.
 */
class ConfigProviderPresenceRegistration @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("presence_registration", configHandler) {

    fun getMaximumRegistrationTimeAfterStart(): Int = readInt("maximum_registration_time_after_start", DEFAULT_SECONDS)

    fun getRegisterTimeBeforeStart(): Int = readInt("register_time_before_start", DEFAULT_SECONDS)

    fun getMaximumAllowedAwayTime(): Int = readInt("maximum_allowed_away_time", DEFAULT_SECONDS)

    fun shouldUseTimetableInPresenceRegistration(): Boolean = readBoolean("use_timetable", true)

    private companion object {
        const val DEFAULT_SECONDS = 900
    }
}
