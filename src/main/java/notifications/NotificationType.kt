package notifications

import com.velsazo.stucommdemo.R

/**
 * The type of a push or notification-center message, by the code that the server sends as
 * "notification_type": the menu item whose screen it opens and the channel it is posted on.
 */
enum class NotificationType(
  private val code: Int,
  private val menuItemKey: String,
  private val navigationId: Int,
  private val channelNameRes: Int,
  private val channelDescRes: Int
) {
  DEFAULT(0, "notification_center", R.id.NotificationCenter, R.string.notification_channel_general_id, R.string.notification_channel_general),
  STUDY_RESULT(1, "results", R.id.Results, R.string.notification_channel_results_id, R.string.notification_channel_results),
  TIMETABLE(2, "timetable", R.id.TimetableNew, R.string.notification_channel_timetable_id, R.string.notification_channel_timetable),
  NEWS(3, "news", R.id.News, R.string.notification_channel_news_id, R.string.notification_channel_news),
  SURVEY(4, "survey", R.id.Survey, R.string.notification_channel_survey_id, R.string.notification_channel_survey),
  EXAM_REGISTRATION(5, "drala_rio", R.id.DralaRio, R.string.notification_channel_exams_id, R.string.notification_channel_exams),
  ANNOUNCEMENT(6, "notification_center", R.id.NotificationCenter, R.string.notification_channel_general_id, R.string.notification_channel_general),
  BLACKBOARD(7, "notification_center", R.id.NotificationCenter, R.string.notification_channel_general_id, R.string.notification_channel_general),
  STUDY_RESULT_ASSIGNMENT(8, "results", R.id.Results, R.string.notification_channel_results_id, R.string.notification_channel_results),
  LECTURER_ABSENCE(9, "follow_function", R.id.FollowFunction, R.string.notification_channel_general_id, R.string.notification_channel_general),
  EVENT_CALENDAR(10, "events", R.id.EventCalendar, R.string.notification_channel_general_id, R.string.notification_channel_general),
  TALENT_FEATURE(11, "talent", R.id.Talent, R.string.notification_channel_general_id, R.string.notification_channel_general);

  fun code(): Int = code
  fun menuItemKey(): String = menuItemKey
  fun navigationId(): Int = navigationId
  fun channelNameRes(): Int = channelNameRes
  fun channelDescRes(): Int = channelDescRes

  /** Maps a notification code to the destination of its screen. */
  object DestinationMapper {
    fun toDestination(code: Int): Int = fromCode(code).navigationId
  }

  companion object {
    @JvmField val destinationMapper = DestinationMapper

    /** An unknown code is read as DEFAULT. */
    @JvmStatic
    fun fromCode(code: Int): NotificationType = values().firstOrNull { it.code == code } ?: DEFAULT
  }
}
