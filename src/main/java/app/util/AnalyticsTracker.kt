package app.util

import android.os.Bundle

/**
 * Forwards every call to the Analytics object and holds no state of its own, so default and new
 * instances behave the same.
 */
class AnalyticsTracker {
    /**
     * Logs an event to be tracked by the Analytics tool.
     * @param name Name of the event.
     * @param bundle Bundle with key-value pairs of Strings as supplementary information.
     */
    fun logEvent(name: String, bundle: Bundle? = null) = Analytics.logEvent(name, bundle)

    /**
     * Logs a screen view to be tracked by the Analytics tool.
     * @param activityName Name of the activity.
     * @param screenName Name of the screen.
     */
    fun logScreenView(activityName: String, screenName: CharSequence) = Analytics.logScreen(activityName, screenName)

    /**
     * Logs that the app has started with a usable config.
     */
    fun logAppStart() = Analytics.logEvent("app_start")

    /**
     * Update the data-collection state based on the RemoteConfig.
     */
    fun refreshAnalytics() = Analytics.refreshAnalytics()

    companion object {
        // @JvmField makes default a plain static field for Java callers.
        @JvmField
        val default = AnalyticsTracker()
    }
}
