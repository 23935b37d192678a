package app.networking

import android.content.Context
import app.cache.CacheManager
import app.cache.CacheMaxAge
import app.network.AuthHeaderInterceptor
import app.network.IdTokenInterceptor
import app.network.LocaleHeaderInterceptor
import app.network.TokenRefreshAuthenticator
import app.network.UserAgentInterceptor
import app.util.ConfigUrls
import app.util.EnvironmentUtils
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import com.velsazo.stucommdemo.R
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Route
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale

/**
 * Builds the Retrofit instance for each backend, with its base URL from the app's URL settings
 * (read anew on every call, so a changed environment applies to the next instance) and the
 * interceptors that backend needs.
 */
object NetworkingFactory {

    /**
     * Made on the first 401, not with the clients: its LoginRepository reads ServiceLocator, which
     * is still building the clients when they are made.
     */
    private val tokenRefreshAuthenticator by lazy { TokenRefreshAuthenticator() }

    /**
     * The refresh goes through explorer's user/info, whose client this is too: a 401 of user/info
     * itself means the session is gone, and is not refreshed (that would call itself again).
     */
    private val refreshOnUnauthorized = object : Authenticator {
        override fun authenticate(route: Route?, response: okhttp3.Response): Request? =
            if (response.request.url.encodedPath.endsWith(USER_INFO_PATH)) null
            else tokenRefreshAuthenticator.authenticate(route, response)
    }

    private const val USER_INFO_PATH = "/user/info"

    enum class NetworkingType {
        TERRA,
        EXPLORER,
        CONFIG,
        ACTIVE_CAMPAIGN,
        DEMO_APP_LOGIN
    }

    @JvmStatic
    fun getNetworkingInstance(type: NetworkingType, context: Context): Retrofit {
        val languageTag = Locale.getDefault().toLanguageTag()
        val clientBuilder = OkHttpClient.Builder()
            .cache(CacheManager.getInstance().cache)
            .addNetworkInterceptor(CacheMaxAgeInterceptor())
            .addInterceptor(UserAgentInterceptor(context.getString(R.string.app_name), EnvironmentUtils.getEnvironmentType()))

        val baseUrl = when (type) {
            NetworkingType.TERRA -> {
                clientBuilder.addInterceptor(
                    IdTokenInterceptor(ConfigUrls.getTerraToken(), SharedPreferencesLocalStorage.getInstance(), languageTag)
                )
                // A 401 for an expired ID token fetches a new one through explorer's user/info.
                clientBuilder.authenticator(refreshOnUnauthorized)
                ConfigUrls.getTerraUrl()
            }

            NetworkingType.EXPLORER -> {
                // Explorer wants both the session's access token and the ID token from its user/info.
                clientBuilder.addInterceptor(
                    IdTokenInterceptor(ConfigUrls.getExplorerToken(), SharedPreferencesLocalStorage.getInstance(), languageTag)
                )
                clientBuilder.addInterceptor(AuthHeaderInterceptor(ConfigUrls.getExplorerToken(), languageTag))
                clientBuilder.authenticator(refreshOnUnauthorized)
                ConfigUrls.getExplorerUrl()
            }

            NetworkingType.CONFIG -> {
                clientBuilder.addInterceptor(LocaleHeaderInterceptor())
                ConfigUrls.getConfigUrl()
            }

            NetworkingType.ACTIVE_CAMPAIGN, NetworkingType.DEMO_APP_LOGIN -> {
                clientBuilder.addInterceptor(LocaleHeaderInterceptor())
                ConfigUrls.getCampaignUrl()
            }
        }

        return Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(clientBuilder.build())
            .addCallAdapterFactory(NetworkCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Marks a successful answer as cacheable for the seconds that the method's CacheMaxAge names,
     * whatever cache headers the server sent.
     */
    private class CacheMaxAgeInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val response = chain.proceed(chain.request())
            val maxAge = chain.request().tag(Invocation::class.java)?.method()?.getAnnotation(CacheMaxAge::class.java)
            if (maxAge == null || !response.isSuccessful) {
                return response
            }
            return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "max-age=${maxAge.seconds}")
                .build()
        }
    }
}
