package app.api

import cache.CacheMaxAge
import cache.CacheMaxStale
import cache.CacheMinFresh
import com.velsazo.mijnstucommapp.models.config.Module
import network.NetworkCall
import retrofit2.http.GET

/**
 * Module settings keyed by string, with longer cache hints than most calls.
 */
interface ConfigApi {
    @GET("config.json")
    @CacheMaxAge(7200)
    @CacheMinFresh(900)
    @CacheMaxStale
    fun getConfig(): NetworkCall<Map<String, Module>>
}
