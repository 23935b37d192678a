/*
 * Gates Firebase Analytics on the stored remote config and on a production environment. On first
 * use, the object makes sure a random UUID is persisted and uses it as the Firebase user id, then
 * applies the current collection setting. Until remote config exists, logEvent only appends event
 * names to a persisted queue. Once refreshAnalytics finds config, enabled collection replays that
 * queue, and the queue is cleared whether or not collection was enabled.
 */
package app.util

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.velsazo.mijnstucommapp.data.config.ConfigProviderAnalytics
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import java.util.UUID

object Analytics {

	private val tag = javaClass.simpleName

	// Remote config
	private val analyticsConfig = ConfigProviderAnalytics()
	private val deviceId: String
	private var initialized: Boolean = false

	init {
		// The UUID is saved only once and read back on every later start, so deviceId stays the
		// same across launches.
		if (SharedPreferencesLocalStorage.getInstance().uuid == null) {
			val iuuidnUUID = UUID.randomUUID()
			SharedPreferencesLocalStorage.getInstance().saveUuid(iuuidnUUID)
		}
		deviceId = SharedPreferencesLocalStorage.getInstance().uuid.toString()
		updateCollection()
	}

	private fun enableFirebase() {
		// Do not reinitialize
		if (initialized) return
		// The flag is set before the Firebase calls, so later updateCollection runs skip this
		// setup.
		initialized = true
		FirebaseAnalytics.getInstance(ApplicationContextHolder.getContext())
			.setAnalyticsCollectionEnabled(true)
		FirebaseAnalytics.getInstance(ApplicationContextHolder.getContext())
			.setUserId(deviceId)
	}

	@JvmStatic
	fun logEvent(name: String, bundle: Bundle? = null) {
		if (!SharedPreferencesLocalStorage.getInstance().hasRemoteConfig()) {
			// Only the name is queued and the bundle is dropped, so a replayed event carries just
			// app_identifier.
			queueEvent(name)
			return
		}

		val eventBundle = bundle ?: Bundle()
		eventBundle.putString("app_identifier", analyticsConfig.getAppIdentifier())
		// When config is present but collection is disabled, the event is discarded rather than
		// queued.
		if (initialized) {
			FirebaseAnalytics.getInstance(ApplicationContextHolder.getContext())
				.logEvent(name, eventBundle)
		}
	}

	/**
	 * Enable Firebase analytics based on RemoteConfig
	 */
	private fun updateCollection() {
		if (SharedPreferencesLocalStorage.getInstance().hasRemoteConfig()) {
			// Expand with server data and enable/disable analytics; collection only runs in the production environment (2)
			if (analyticsConfig.isAnalyticsEnabled()
				&& EnvironmentUtils.getEnvironmentType() == 2
			) {
				enableFirebase()
				// This replays through logEvent, which now sees remote config and sends directly;
				// it must run before removeQueuedEvents below empties the queue.
				flushQueue()
			} else {
				initialized = false
				FirebaseAnalytics.getInstance(ApplicationContextHolder.getContext())
					.setAnalyticsCollectionEnabled(false)
			}

			SharedPreferencesLocalStorage.getInstance().removeQueuedEvents()
		}
	}

	@JvmStatic
	fun logScreen(activityName: String, screenName: CharSequence) {
		if (initialized) {
			val bundle = Bundle()
			bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName.toString())
			bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activityName)
			logEvent(
				FirebaseAnalytics.Event.SCREEN_VIEW,
				bundle
			)
		}
	}

	@JvmStatic
	fun refreshAnalytics() {
		updateCollection()
	}

	private fun queueEvent(eventName: String) {
		var eventNames = SharedPreferencesLocalStorage.getInstance().getQueuedEvents()
		if (eventNames == null) {
			eventNames = ArrayList()
		}
		eventNames.add(eventName)

		SharedPreferencesLocalStorage.getInstance().saveEventQueue(eventNames)
	}

	private fun flushQueue() {
		val eventNames = SharedPreferencesLocalStorage.getInstance().getQueuedEvents()
		if (eventNames == null) {
			return
		}
		for (eventName in eventNames) {
			logEvent(eventName)
		}
	}
}
