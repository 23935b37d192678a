package com.velsazo.mijnstucommapp.data.config

import android.graphics.Color
import com.velsazo.mijnstucommapp.models.config.StudentSupportStatus

/**
 * The "student_support" module: the ticket statuses under "statuses" and the colours of the
 * button and the report overlay.
 */
class ConfigProviderStudentSupport @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("student_support", configHandler) {

    fun getAddTicketButtonColor(): Int = readColor("add_ticket_button_color", DEFAULT_PRIMARY_COLOR)

    val overlayBackgroundColor: Int
        get() = readColor("overlay_background_color", DEFAULT_PRIMARY_COLOR)

    val overlayTextColor: Int
        get() = readColor("overlay_text_color", Color.WHITE)

    /**
     * The configured status matching statusCode, ignoring case; an unknown status gets code 0 and
     * sorts last.
     */
    fun getStudentSupportStatusForString(statusCode: String?): StudentSupportStatus =
        readList("statuses", StudentSupportStatus::class.java).firstOrNull { it.status.equals(statusCode, ignoreCase = true) }
            ?: StudentSupportStatus(statusCode)

    fun getStudentSupportIndicatorColor(status: StudentSupportStatus): Int = parseColor(status.color) ?: Color.GRAY
}
