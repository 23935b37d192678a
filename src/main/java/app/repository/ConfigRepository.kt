/*
 * Wraps config and session calls. Module config comes through BaseRepository's
 * createLiveDataRefreshing and is never forced, optionally after the environment is switched.
 * Login and remote-config flags are read from SharedPreferencesLocalStorage, and cache clearing
 * goes to CacheManager. The environment has to be set before loadModules builds the config call,
 * which is why loadModulesForTerm sets it first.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.velsazo.mijnstucommapp.models.config.Module
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import app.cache.CacheManager
import app.util.EnvironmentUtils
import app.resource.Resource

class ConfigRepository : BaseRepository() {
    fun loadModules(): MutableLiveData<Resource<Map<String, Module>>> {
        return createLiveDataRefreshing(authService.getConfig(), false)
    }

    fun loadModulesForTerm(term: Int): MutableLiveData<Resource<Map<String, Module>>> {
        // Must run before loadModules so that authService.getConfig() is built for the chosen
        // environment.
        EnvironmentUtils.setEnvironment(term)
        return loadModules()
    }

    /**
     * Sets up the services for the stored environment before the config call is built, so the
     * first config comes from the environment chosen earlier.
     */
    fun addEnvironmentAndLoadModules(): MutableLiveData<Resource<Map<String, Module>>> =
        loadModulesForTerm(EnvironmentUtils.getStoredEnvironment())

    fun resetCache() {
        CacheManager.getInstance().clear()
    }

    fun needsRemoteConfig() = !SharedPreferencesLocalStorage.getInstance().hasRemoteConfig()
    fun markRemoteConfigLoaded() = SharedPreferencesLocalStorage.getInstance().setHasRemoteConfig()

    /**
     * Logged in means the stored access token is non-empty.
     */
    fun isLoggedIn() = !SharedPreferencesLocalStorage.getInstance().getAccessToken().isEmpty()

    fun clearCache() {
        CacheManager.getInstance().clear()
    }
}
