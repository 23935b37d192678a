package app.util

import android.app.Activity
import android.os.Build

// Below Android 11 an activity that is not the task root is moved to the back instead of finished.
fun Activity.finishIfTaskRoot(loggingWrapper: Logger = Logger) {
    // Only these older releases check the task root; the else branch below finishes
    // unconditionally, with no check and no log.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        if (isTaskRoot) {
            finish()
        } else {
            loggingWrapper.logError(
                "Activity is not the Task Root. Might indicate a programming error or a security risk. Inspection required!",
                SecurityException(
                    "Activity is not the Task Root. Might indicate a programming error or a security risk. Inspection required!"
                )
            )
            // With true, the task goes to the back even when this activity is not its root, and
            // the activity stays alive.
            moveTaskToBack(true)
        }
    } else {
        finish()
    }
}
