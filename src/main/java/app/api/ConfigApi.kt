/*
 * Declares a single Retrofit GET that fetches config.json as a string-keyed map of Module objects,
 * with cache annotations of 7200, 900 and stale.
 */
package app.api

import app.cache.CacheMaxAge
import app.cache.CacheMaxStale
import app.cache.CacheMinFresh
import com.velsazo.mijnstucommapp.models.config.Module
import app.network.NetworkCall
import retrofit2.http.GET

interface ConfigApi {
    @GET("config.json")
    @CacheMaxAge(7200)
    @CacheMinFresh(900)
    @CacheMaxStale
    fun getConfig(): NetworkCall<Map<String, Module>>
}
