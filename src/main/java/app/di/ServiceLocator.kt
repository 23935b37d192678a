/*
 * Process-wide holder of the app's HTTP service interfaces. getOrCreate builds the single instance
 * from a context; construction initializes the cache and then creates each API through
 * NetworkingFactory with its own networking type. Most services are created eagerly at
 * construction, while the demo-login one is built on first access. getOrCreate must run once
 * before getInstance is used.
 */
package app.di

import android.annotation.SuppressLint
import android.content.Context
import app.api.ActiveCampaignService
import app.api.ConfigApi
import app.api.HubspotApi
import app.api.JobsAndSurveysApi
import app.api.StudentApi
import app.cache.CacheManager
import app.networking.NetworkingFactory

class ServiceLocator private constructor(private val appContext: Context) {

    lateinit var terraService: JobsAndSurveysApi
        private set
    lateinit var explorerService: StudentApi
        private set
    private lateinit var activeCampaignService: ActiveCampaignService
    lateinit var configService: ConfigApi
        private set

    /**
     * Built on first read and then kept; Kotlin's default lazy is synchronized, so concurrent
     * first reads create it only once.
     */
    val demoAppLoginService: HubspotApi by lazy {
        NetworkingFactory.getNetworkingInstance(
            NetworkingFactory.NetworkingType.DEMO_APP_LOGIN,
            appContext
        ).create(HubspotApi::class.java)
    }

    fun isReady(): Boolean {
        return ::terraService.isInitialized &&
                ::explorerService.isInitialized
    }

    init {
        CacheManager.init(appContext)
        initServices()
    }

    /**
     * Reassigns all four services on each call, so calling it again replaces the existing
     * instances with freshly created ones.
     */
    fun initServices() {
        activeCampaignService =
            NetworkingFactory.getNetworkingInstance(
                NetworkingFactory.NetworkingType.ACTIVE_CAMPAIGN, appContext
            )
                .create(ActiveCampaignService::class.java)
        terraService = NetworkingFactory.getNetworkingInstance(NetworkingFactory.NetworkingType.TERRA, appContext)
            .create(JobsAndSurveysApi::class.java)
        explorerService = NetworkingFactory.getNetworkingInstance(
            NetworkingFactory.NetworkingType.EXPLORER,
            appContext
        ).create(StudentApi::class.java)
        configService = NetworkingFactory.getNetworkingInstance(
            NetworkingFactory.NetworkingType.CONFIG,
            appContext
        )
            .create(ConfigApi::class.java)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var instance: ServiceLocator

        @JvmStatic
        @Synchronized
        fun getInstance(): ServiceLocator {
            // Throws UninitializedPropertyAccessException if getOrCreate has not run yet.
            return instance
        }

        @Synchronized
        fun getOrCreate(context: Context): ServiceLocator {
            // Later calls ignore the passed context and return the first instance.
            if (!::instance.isInitialized) {
                instance = ServiceLocator(context)
            }

            return getInstance()
        }
    }
}
