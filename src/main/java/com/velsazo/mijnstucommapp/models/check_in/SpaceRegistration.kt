package com.velsazo.mijnstucommapp.models.check_in

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.gson.annotations.SerializedName

/**
 * A check-in of the student in a study space. The status is a RegistrationStatus name in any
 * case ("approved", "EXPIRED", ...).
 */
data class SpaceRegistration(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("status")
    var status: String = "",
    @SerializedName("space")
    val space: Space = Space(),
    @SerializedName("start_date")
    val startDate: String? = null,
    @SerializedName("end_date")
    val endDate: String? = null
) {
    /**
     * The intent of this registration's alarm; one per space, told apart by the space id.
     */
    fun alarmIntent(context: Context): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            space.id,
            Intent(ACTION_SPACE_REGISTRATION_ALARM)
                .setPackage(context.packageName)
                .putExtra(EXTRA_SPACE_ID, space.id),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    /**
     * Cancels the alarm set for this registration's space, if any.
     */
    fun cancel(context: Context, alarmManager: AlarmManager) {
        val intent = alarmIntent(context)
        alarmManager.cancel(intent)
        intent.cancel()
    }

    companion object {
        const val ACTION_SPACE_REGISTRATION_ALARM = "com.velsazo.mijnstucommapp.SPACE_REGISTRATION_ALARM"
        const val EXTRA_SPACE_ID = "space_id"
    }
}

/**
 * A study space that can be checked into.
 */
data class Space(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null
)
