package app.util

import app.network.NetworkResponse

/**
 * Reports errors that the app catches, through Logger.
 */
object ErrorLogger {

    @JvmStatic
    fun logError(msg: String, throwable: Throwable) {
        Logger.logError(msg, throwable)
    }

    /**
     * Reports the error that a network response carries, under the tag of the repository that got it.
     */
    @JvmStatic
    fun logResponse(tag: String, response: NetworkResponse<*>) {
        val error = response.error ?: return
        logError(
            "${tag}_onResponse: ${error.method} ${error.url} failed with code ${error.statusCode} (${error.errorType}): ${error.message}",
            Exception(error.details)
        )
    }
}
