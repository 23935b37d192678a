package app.util

import android.content.Context
import android.content.res.Resources
import com.velsazo.mijnstucommapp.VelsaZoApplication

/**
 * Base class that enables getting the application context from anywhere
 */
open class AppContextBase protected constructor() {
    companion object {

        private var logger: Logger? = null

        @JvmStatic
        fun getLogger(): Logger? {
            return this.logger
        }

        @JvmStatic
        fun setLogger(logger: Logger?) {
            this.logger = logger
        }

        /**
         * Direct access to context for subclasses
         */
        @JvmStatic
        protected val context: Context
            get() = VelsaZoApplication.getAppContext()

        /**
         * Direct access to resources for subclasses
         */
        @JvmStatic
        protected val resources: Resources
            get() = context.resources

        /**
         * Direct access to log error for subclasses using the Logger class
         *
         * @param msg   = Message to log
         * @param throwable      = Exception Throwable that you get in the catch block
         */
        @JvmStatic
        protected fun logError(msg: String, throwable: Throwable) {
            // Falls back to the Logger object when no logger has been set, so logError works even
            // if setLogger was never called.
            if (getLogger() == null) {
                setLogger(Logger)
            }
            // The throwable is wrapped in a new Exception, so the logged cause chain gains one
            // extra level.
            getLogger()!!.logError(msg, java.lang.Exception(throwable))
        }
    }
}
