package app.util

import android.util.Log

/**
 * The app's logging wrapper: errors and debug lines go to the Android log.
 */
object Logger {
    private const val TAG = "VelsaZo"

    fun logError(msg: String, throwable: Throwable) {
        Log.e(TAG, msg, throwable)
    }

    /**
     * A caught exception, with what the code was doing when it came.
     */
    fun logException(msg: String, throwable: Throwable) {
        Log.e(TAG, msg, throwable)
    }

    /**
     * A debug line under the tag of the part of the app that writes it.
     */
    fun log(tag: LogTag, msg: String) {
        Log.d(tag.name, msg)
    }

    fun log(msg: String) = Log.d(TAG, msg)
}
