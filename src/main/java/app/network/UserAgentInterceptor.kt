/*
 * Builds the User-Agent string once, when the interceptor is created. It then sets that string on
 * every request, and header() replaces any User-Agent header already there.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(
    appName: String,
    environment: Int
) : Interceptor {

    private val userAgent = buildUserAgent(appName, environment)

    private fun buildUserAgent(
        appName: String,
        environment: Int
    ): String {
        // Joins the app name, two fixed segments and an environment label with slashes. For
        // example, app name "App" with environment 2 gives "App/v2.24.0/81/prod". Any code other
        // than 0, 1 or 2 appends nothing, so the string ends with the slash.
        return buildString {
            append(appName)
            append("/")
            append("v2.24.0")
            append("/")
            append("81")
            append("/")
            when (environment) {
                0 -> append("test")
                1 -> append("acc")
                2 -> append("prod")
                else -> ""
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()
            .header("User-Agent", userAgent)

        return chain.proceed(newRequest.build())
    }
}
