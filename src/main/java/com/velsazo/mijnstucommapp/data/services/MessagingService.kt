/*
 * Handles Firebase Cloud Messaging pushes and token refreshes for the app. For each incoming
 * message it skips empty payloads, turns the payload into a Bundle, starts a data refresh in the
 * repository that matches the notification type, and picks a navigation destination. It then posts
 * a system notification that deep-links into MainActivity's navigation graph and logs the receipt
 * to Analytics. The channel is created before notify is called. A new token is always saved
 * locally, but it is sent to the server only when an access token is stored; the server's returned
 * device id is then persisted.
 */
package com.velsazo.mijnstucommapp.data.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import app.di.ServiceLocator
import app.repository.DeviceTokenRepository
import app.repository.EventRepository
import app.repository.DralaRioRepository
import app.repository.NewsRepository
import app.repository.NotificationRepository
import app.repository.ResultRepository
import app.repository.StaffMembersRepository
import app.repository.SurveyRepository
import app.repository.TimetableRepository
import app.util.Analytics
import app.util.DateTimeUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velsazo.mijnstucommapp.data.config.ConfigProviderMenuItems
import com.velsazo.mijnstucommapp.models.device.Device
import notifications.NotificationType
import com.velsazo.mijnstucommapp.models.requestmodels.DeviceRequestModel
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import com.velsazo.mijnstucommapp.ui.MainActivity
import com.velsazo.stucommdemo.R
import app.network.NetworkCallback
import app.network.NetworkResponse

class MessagingService : FirebaseMessagingService() {
  
  /**   TAG   **/
  private val tag = javaClass.simpleName

  /**
   * Every repository is lazy, so a message builds only the repository its type needs.
   */
  private val deviceTokenStore: DeviceTokenRepository by lazy { DeviceTokenRepository() }

  /**   VMs   **/
  private val timetableNotifier: TimetableRepository by lazy { TimetableRepository() }
  private val newsNotifier: NewsRepository by lazy { NewsRepository() }
  private val announcementNotifier: NotificationRepository by lazy { NotificationRepository() }
  private val studyResultNotifier: ResultRepository by lazy { ResultRepository() }
  private val lecturerAbsenceNotifier: StaffMembersRepository by lazy { StaffMembersRepository() }
  private val eventCalendarNotifier: EventRepository by lazy { EventRepository() }
  private val surveyNotifier: SurveyRepository by lazy { SurveyRepository() }
  private val dralaRioNotifier: DralaRioRepository by lazy { DralaRioRepository() }

  private val menuItems: ConfigProviderMenuItems by lazy { ConfigProviderMenuItems() }
  
  /**   Services   **/
  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    super.onMessageReceived(remoteMessage)
    
    /**   Check if the system is ready   **/
    ServiceLocator.getInstance()?.let {
      if (!it.isReady()) {
        ServiceLocator.getOrCreate(this)
      }
    }

    // Stays empty; it is only passed to the silent tracking call for empty messages.
    val data = Bundle()
    val notification = remoteMessage.notification
    val notificationData = remoteMessage.data
    
    //    NOT SHOWING THE MESSAGE IF AN EMPTY ONE HAS BEEN RECEIVED   //
    if (isEmptyMessage(notificationData, notification)) {
      trackNotificationReceived(data, notificationData.toString(), true)
      return
    }
    
    // Data-only messages take title and message from the data map; otherwise title and body come
    // from the notification block and the map supplies only type and content item id.
    val notificationBundle = if (isNullPayload(notification)) buildBundleFromMap(notificationData) else buildDataBundle(notification, notificationData)

    //    READING CONTENT ITEM AND NOTIFICATION TYPE   //
    val contentItemId = notificationBundle.getInt("content_item_id")
    // Bundle.getInt returns 0 for a missing key, so both values are plain ints here.
    val notificationType = notificationBundle.getInt("notification_type")

    //    CALLING THE SERVICE TO FETCH THE LATEST DATA THAT CORRESPONDS WITH THE NAV SCREEN      //
    val notifyType = NotificationType.fromCode(notificationType)
    // The refresh is started before the notification is posted.
    dispatchNotificationUpdate(notifyType)
    
    //    MOVING DRAWER ITEMS TO THE MORE SCREEN    //
    var notificationScreenId = resolveNavDestination(menuItems, notifyType, contentItemId)
    
    // Screens that live under the More tab cannot be opened directly: the real destination is
    // stored as "navigation_screen" with the bottom-bar flag, and the deep link opens More
    // instead.
    if (menuItems.isNavDestinationInMoreMenu(notificationScreenId)) {
      notificationBundle.putInt("navigation_screen", notificationScreenId)
      notificationBundle.putBoolean("navigatedViaBottomBar", true)
      notificationScreenId = R.id.More
    }
    
    //    INITIALIZING NOTIFICATION MANAGER  //
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    
    //    CREATING NOTIFICATION CHANNEL   //
    createChannel(notificationManager, notifyType)
    
    //   CREATING DEEP LINK INTENT   //
    val pendingIntent = createDeepLinkIntent(this@MessagingService, notificationScreenId, notificationBundle)
    
    //    CREATING AND SHOWING THE NOTIFICATION CONTENTS    //
    notificationManager.notify(System.currentTimeMillis().toInt(), buildNotification(notifyType, notificationBundle, pendingIntent))
    // Logged only after the notification has been posted, with the type read from the bundle.
    trackNotificationReceived(notificationBundle, notificationData.toString())
  }
  
  /**
   * Stores the new token and registers it with the server.
   */
  override fun onNewToken(token: String) {
    // A token refresh is handled the same way whether or not a user is signed in; see
    // registerDeviceToken.
    registerDeviceToken(token)
  }


  /**   Utilities   **/
  private fun resolveNavDestination(items: ConfigProviderMenuItems, type: NotificationType, contentItemId: Int?): Int = when {
    // A TALENT_FEATURE with a content item opens NotificationCenter whatever the menu shows; any
    // other type opens its own screen only if its menu item is visible, otherwise Dashboard.
    type == NotificationType.TALENT_FEATURE && contentItemId != null -> R.id.NotificationCenter
    items.menuItemIsVisible(type.menuItemKey()) -> type.navigationId()
    else -> R.id.Dashboard
  }

  private fun buildNotification(type: NotificationType, data: Bundle, pendingIntent: PendingIntent): Notification {
    // The channel id is the channel-name string, which is the same id createChannel registers just
    // before.
    val channelId = getString(type.channelNameRes())

    // The collapsed view shows the message as content text, BigTextStyle shows it in full when
    // expanded, and auto-cancel dismisses the notification on tap.
    val builder = NotificationCompat.Builder(this, channelId)
      .setSmallIcon(R.drawable.ic_notification)
      .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_launcher))
      .setContentTitle(data.getString("title"))
      .setStyle(NotificationCompat.BigTextStyle().bigText(data.getString("message")))
      .setColor(Color.WHITE)
      .setAutoCancel(true)
      .setContentText(data.getString("message"))
      .setContentIntent(pendingIntent)

    return builder.build()
  }

  /**
   * Opens MainActivity at the given destination of the main graph, handing the bundle to that
   * destination as its arguments.
   */
  private fun createDeepLinkIntent(context: Context, destination: Int, args: Bundle): PendingIntent =
    NavDeepLinkBuilder(context)
      .setGraph(R.navigation.main_navigation_graph)
      .setDestination(destination)
      .setComponentName(MainActivity::class.java)
      .setArguments(args)
      .createPendingIntent()

  /**
   * Example: data {"notification_type":"3"} with no notification block is empty, because a type
   * alone has no title or message.
   */
  private fun isEmptyMessage(data: Map<String, String>, notification: RemoteMessage.Notification?): Boolean =
    !data.containsKey("title") && !data.containsKey("message") && notification == null

  private fun isNullPayload(notification: RemoteMessage.Notification?): Boolean = notification == null

  /**
   * Silent events carry no "type" entry; the raw payload is logged as the map's toString form.
   */
  private fun trackNotificationReceived(bundle: Bundle, data: String, silent: Boolean = false) {
    Bundle().apply {
      if (!silent) putInt("type", bundle.getInt("notification_type"))
    }.also {
      it.putString("notification_data", data)
      it.putBoolean("silent_notification", silent)
      Analytics.logEvent("notification_received", it)
    }
  }

  /**
   * The token is always stored; server registration happens only when an access token exists, and
   * the call returns asynchronously through enqueue.
   */
  private fun registerDeviceToken(token: String) {
    deviceTokenStore.saveDeviceToken(token)
    val accessToken = SharedPreferencesLocalStorage.getInstance().accessToken
    if (accessToken.isEmpty()) return
    val request = DeviceRequestModel(token)
    val explorerService = ServiceLocator.getInstance().explorerService
    explorerService.updateCurrentDevice(request).enqueue(DeviceRegistrationCallback())
  }

  /**
   * Stores the server-assigned device id; a response without data leaves the stored id unchanged.
   */
  private class DeviceRegistrationCallback : NetworkCallback<Device> {
    override fun onResponse(networkResponse: NetworkResponse<Device>) {
      if (null == networkResponse.data) return
      val storage = SharedPreferencesLocalStorage.getInstance()
      storage.storeDeviceId(networkResponse.data!!.id)
    }
  }

  /**
   * Runs for every message; notification channels exist only from Android 8.0 (API 26), so older
   * versions skip this.
   */
  private fun createChannel(manager: NotificationManager, type: NotificationType) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val notificationChannel = NotificationChannel(getString(type.channelNameRes()), getString(type.channelDescRes()), NotificationManager.IMPORTANCE_DEFAULT)
      manager.createNotificationChannel(notificationChannel)
    }
  }

  /**
   * Types not listed start no refresh.
   */
  private fun dispatchNotificationUpdate(type: NotificationType) {
    when (type) {
      NotificationType.TIMETABLE -> timetableNotifier.getWeekTimetable(DateTimeUtils.now(), true)
      NotificationType.ANNOUNCEMENT, NotificationType.BLACKBOARD, NotificationType.DEFAULT -> announcementNotifier.loadNextPage()
      NotificationType.STUDY_RESULT, NotificationType.STUDY_RESULT_ASSIGNMENT -> studyResultNotifier.refreshResults()
      NotificationType.LECTURER_ABSENCE -> lecturerAbsenceNotifier.refresh()
      NotificationType.NEWS -> newsNotifier.prefetchNews()
      NotificationType.EVENT_CALENDAR -> eventCalendarNotifier.loadMoreEvents()
      NotificationType.SURVEY -> surveyNotifier.refreshSurveys()
      NotificationType.EXAM_REGISTRATION -> dralaRioNotifier.refreshExamRegistrations()
      else -> { /* No updates required for other notification types */ }
    }
  }

  /**
   * A missing "notification_type" becomes 0, "notification_id" is always 0, and "content_item_id"
   * is written only when present.
   */
  private fun buildDataBundle(notification: RemoteMessage.Notification?, notificationData: Map<String, String>?): Bundle =
    Bundle().apply {
      val typeString = notificationData?.get("notification_type")
      val type = typeString?.toInt() ?: 0
      putInt("notification_type", type)
      if (notificationData?.containsKey("content_item_id") == true) {
        notificationData["content_item_id"]?.toInt()?.let {
          putInt("content_item_id", it)
        }
      }
      putInt("notification_id", 0)
      putString("title", notification?.title)
      putString("message", notification?.body)
    }

  /**
   * Example: {"title":"Hi","notification_type":"5","content_item_id":""} gives type 5, id 0, title
   * "Hi" and message "", with no content item because the value is empty.
   */
  private fun buildBundleFromMap(notificationData: Map<String, String>): Bundle {
    val notificationId = notificationData["notification_id"]?.toInt() ?: 0
    val message = if (notificationData.containsKey("message")) notificationData["message"] else ""

    val title = if (notificationData.containsKey("title")) notificationData["title"] else ""
    val contentItemId = if (notificationData.containsKey("content_item_id")) notificationData["content_item_id"] else null
    val typeString = if (notificationData.containsKey("notification_type")) notificationData["notification_type"] else "0"
    val type = typeString?.toInt() ?: 0

    return Bundle().apply {
      putInt("notification_type", type)
      putInt("notification_id", notificationId)
      putString("title", title)
      putString("message", message)
      contentItemId?.takeIf { it.isNotEmpty() }?.let { putInt("content_item_id", it.toInt()) }
    }
  }

  companion object {
    /**
     * Applies the same visibility rule as resolveNavDestination, without the TALENT_FEATURE case.
     */
    internal fun resolveNavTarget(configProviderMenuItems: ConfigProviderMenuItems, notificationType: NotificationType): Int {
      return if (configProviderMenuItems.menuItemIsVisible(notificationType.menuItemKey())) {
        notificationType.navigationId()
      } else {
        R.id.Dashboard
      }
    }
  }
}
