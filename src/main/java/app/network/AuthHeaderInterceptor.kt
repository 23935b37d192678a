/*
 * Adds four headers to every outgoing OkHttp request and passes the rebuilt request on. These are
 * the configured Accept-Language tag, the device's default language code, the client token, and
 * the access token. The access token is read from the preferences singleton on each call.
 */
package app.network

import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

class AuthHeaderInterceptor(
        private val clientToken: String,
        private val languageTag: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder().apply {
            addHeader("Accept-Language", languageTag)

            addHeader("language", Locale.getDefault().language)

            addHeader("clientToken", clientToken)

            // addHeader appends a value, so a header with the same name that the request already
            // has stays alongside the new one.
            addHeader("accessToken", SharedPreferencesLocalStorage.getInstance().accessToken)
        }
        return chain.proceed(newRequest.build())
    }
}
