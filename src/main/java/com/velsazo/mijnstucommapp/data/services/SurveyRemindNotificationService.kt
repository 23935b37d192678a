/*
 * Posts a survey feedback reminder notification each time work is handed to this JobIntentService.
 * Tapping the notification opens MainActivity with the SURVEY notification type as an extra. The
 * reminder channel is created before notify is called.
 */
package com.velsazo.mijnstucommapp.data.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import notifications.NotificationType
import com.velsazo.mijnstucommapp.ui.MainActivity
import com.velsazo.stucommdemo.R

/**
 * Shows a notification reminding the user to give feedback in the survey.
 */
class SurveyRemindNotificationService: JobIntentService() {
  companion object
  /**
   * Uses the survey reminder channel id, which onHandleWork registers before posting.
   */
  private fun buildSurveyNotification(pendingIntent: PendingIntent): Notification {
    val builder = NotificationCompat.Builder(this, getString(R.string.survey_reminder_notification_channel_id))
      .setSmallIcon(R.drawable.ic_notification)
      .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_launcher))
      .setContentTitle(getString(R.string.dialog_feedback_title))
      .setColor(Color.WHITE)
      .setAutoCancel(true)
      .setContentText(getString(R.string.dialog_feedback_desc))
      .setContentIntent(pendingIntent)

    return builder.build()
  }

  /**
   * Handle the work
   */
  override fun onHandleWork(workIntent: Intent) {
    val parcelables = Bundle()
    // MainActivity receives the SURVEY code as the "notification_type" extra.
    parcelables.putInt("notification_type", NotificationType.SURVEY.code())

    /**   INFLATING THE SELECTED MENU ITEM   **/
    val intent = Intent(this, MainActivity::class.java)
    intent.putExtras(parcelables)

    // With fixed request code 1 and FLAG_UPDATE_CURRENT, every reminder reuses one PendingIntent
    // and replaces its extras.
    val pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)

    val noti = buildSurveyNotification(pendingIntent)
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationManager.createNotificationChannel(NotificationChannel(
        getString(R.string.survey_reminder_notification_channel_id),
        getString(R.string.notification_channel_survey_reminder),
        NotificationManager.IMPORTANCE_DEFAULT))
    }

    // The id is the current time truncated to an int, so each reminder appears as a separate
    // notification.
    notificationManager.notify(System.currentTimeMillis().toInt(), noti)
  }
}
