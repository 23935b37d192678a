/*
 * Sends the device's default language code, such as "en", in both the Accept-Language and language
 * headers of every request before passing it down the chain.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

class LocaleHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder().apply {
            // Use the device's language.
            addHeader("Accept-Language", Locale.getDefault().language)

            addHeader("language", Locale.getDefault().language)
        }

        return chain.proceed(newRequest.build())
    }
}
