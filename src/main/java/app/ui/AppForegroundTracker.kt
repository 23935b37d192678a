/*
 * Counts started and resumed activities across the application to tell a listener when the app
 * comes to the foreground, first resumes, is paused, and stops its last activity. It also locks
 * every created activity to portrait. The counters start at zero and depend on the system calling
 * start, resume, pause and stop in lifecycle order.
 */
package app.ui

import android.app.Activity
import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Bundle

class AppForegroundTracker(private val listener: ForegroundListener?) : Application.ActivityLifecycleCallbacks {

    private var startedCount = 0
    private var resumedCount = 0
    /**
     * Set by a pause and cleared by the next resume or stop. It tells a switch between activities
     * apart from a real return to the app.
     */
    private var wasPaused = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onActivityDestroyed(activity: Activity) { }

    override fun onActivityStarted(activity: Activity) {
        if (0 == startedCount) listener?.onAppForeground()
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        // If A pauses (wasPaused true, resumedCount 0), then B resumes, the check fails, so moving
        // between activities does not fire onAppResumed.
        if (0 == resumedCount && !wasPaused) listener?.onAppResumed()
        wasPaused = false
        resumedCount++
    }

    override fun onActivityPaused(activity: Activity) {
        wasPaused = true
        resumedCount--
    }

    override fun onActivityStopped(activity: Activity) {
        // The check is 1, not 0, because the decrement comes after it. Pause then stop of the only
        // activity fires onAppPaused, then onLastActivityStopped.
        if (1 == startedCount) listener?.apply {
            if (wasPaused && 0 == resumedCount) onAppPaused()
            onLastActivityStopped()
        }
        wasPaused = false
        startedCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) { }

    interface ForegroundListener {
        fun onAppForeground()

        fun onAppResumed()

        fun onAppPaused()

        fun onLastActivityStopped()
    }
}
