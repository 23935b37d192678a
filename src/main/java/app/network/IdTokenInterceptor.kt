/*
 * Adds Accept-Language and clientToken headers to every request. It also adds an X-ID-Token header
 * when the ID token read from the injected preferences is neither null nor empty.
 */
package app.network

import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import okhttp3.Interceptor
import okhttp3.Response

class IdTokenInterceptor(
    private val clientToken: String,
    private val sharedPreferences: SharedPreferencesLocalStorage,
    private val languageTag: String
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val idToken = sharedPreferences.idToken
        val newRequest = chain.request().newBuilder().apply {
            addHeader("Accept-Language", languageTag)
            addHeader("clientToken", clientToken)

            if (!idToken.isNullOrEmpty()) {
                addHeader("X-ID-Token", idToken)
            }
        }.build()

        return chain.proceed(newRequest)
    }
}
