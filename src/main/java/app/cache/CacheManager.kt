package app.cache

import android.content.Context
import okhttp3.Cache
import java.io.File

/**
 * Holds the HTTP cache that every networking client shares. init must run before the clients are
 * built (ServiceLocator does so).
 */
class CacheManager private constructor(val cache: Cache) {

    /**
     * Drops every cached answer, so the next requests go to the server.
     */
    fun clear() {
        cache.evictAll()
    }

    companion object {
        private const val CACHE_DIRECTORY = "http-cache"
        private const val CACHE_SIZE_BYTES = 10L * 1024 * 1024

        private lateinit var instance: CacheManager

        @JvmStatic
        @Synchronized
        fun init(context: Context) {
            if (!::instance.isInitialized) {
                instance = CacheManager(Cache(File(context.cacheDir, CACHE_DIRECTORY), CACHE_SIZE_BYTES))
            }
        }

        @JvmStatic
        fun getInstance(): CacheManager = instance
    }
}
