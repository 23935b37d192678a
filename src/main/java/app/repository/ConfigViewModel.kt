package app.repository

import androidx.lifecycle.w_2
import com.velsazo.mijnstucommapp.models.config.Module
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import cache.CacheManager
import app.util.EnvironmentUtils
import resource.Resource

class ConfigViewModel : BaseRepository() {
    fun loadModules(): w_2<Resource<Map<String, Module>>> {
        return createLiveDataRefreshing(authService.getNewConfig(), false)
    }

    /**
     * The environment is set first because loadModules only builds the config call afterwards, so
     * the request follows the chosen term.
     */
    fun loadModulesForTerm(term: Int): w_2<Resource<Map<String, Module>>> {
        EnvironmentUtils.setEnvironment(term)
        return loadModules()
    }

    fun resetCache() {
        CacheManager.getInstance().clear()
    }

    /**
     * True until markRemoteConfigLoaded has stored the flag.
     */
    fun needsRemoteConfig() = !SharedPreferencesLocalStorage.getInstance().hasRemoteConfig()
    fun markRemoteConfigLoaded() = SharedPreferencesLocalStorage.getInstance().setHasRemoteConfig()

    /**
     * An empty stored access token counts as logged out.
     */
    fun isLoggedIn() = !SharedPreferencesLocalStorage.getInstance().getAccessToken().isEmpty()

    fun clearCache() {
        CacheManager.getInstance().clear()
    }
}
