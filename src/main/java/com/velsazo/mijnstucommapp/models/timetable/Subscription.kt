package com.velsazo.mijnstucommapp.models.timetable

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A timetable the student follows. Its children are the parts that can be switched on or off;
 * enabledTimetableOptions lists the options that are switched on.
 */
data class Subscription @JvmOverloads constructor(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("enabled")
    var enabled: Boolean = true,
    @SerializedName("removable")
    val removable: Boolean = false,
    @SerializedName("children")
    var childSubscriptions: ArrayList<Subscription> = ArrayList(),
    @SerializedName("enabled_timetable_options")
    var enabledTimetableOptions: ArrayList<TimetableOption> = ArrayList(),
) : Serializable {

    /**
     * Adds the option unless one with its id is enabled already; returns the enabled options.
     */
    fun addEnabledTimetableOption(option: TimetableOption): List<TimetableOption> {
        if (enabledTimetableOptions.none { it.id == option.id }) {
            enabledTimetableOptions.add(option)
        }
        return enabledTimetableOptions
    }

    /**
     * Removes every enabled option with the option's id; returns the enabled options.
     */
    fun removeEnabledTimetableOption(option: TimetableOption): List<TimetableOption> {
        enabledTimetableOptions.removeAll { it.id == option.id }
        return enabledTimetableOptions
    }
}
