package app.util

/**
 * Remembers that a screen is being opened from a notification, so the splash screen does not open
 * the main screen over it.
 */
object NavigationUtils {

    @Volatile
    private var pendingNavigation = false

    /** Called when a notification's deep link has been sent. */
    @JvmStatic
    fun markPendingNavigation() {
        pendingNavigation = true
    }

    /** True once after markPendingNavigation; reading it clears it. */
    @JvmStatic
    fun hasPendingNavigation(): Boolean {
        val pending = pendingNavigation
        pendingNavigation = false
        return pending
    }
}
