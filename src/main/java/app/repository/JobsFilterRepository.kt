/*
 * Keeps the user's job query filters in shared preferences and fetches the available vacancy
 * filter categories from the API as a Flow. The storage and dispatcher are constructor parameters
 * with defaults, so other instances can be supplied in place of the singleton and Dispatchers.IO.
 */
package app.repository

import app.resource.Resource
import com.velsazo.mijnstucommapp.models.jobs.filter.JobQueryFilters
import com.velsazo.mijnstucommapp.models.jobs.filter.VacancyFilterCategory
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class JobsFilterRepository(
    private val sharedPrefs: SharedPreferencesLocalStorage = SharedPreferencesLocalStorage.getInstance(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseRepository2() {

    /**
     * Returns the stored job query filters, not any user profile data.
     */
    fun getUserInfo(): JobQueryFilters = sharedPrefs.jobQueryFilters

    /**
     * Only the calls to api.getVacancyFilters() and enqueueNetworkCallFlow run on ioDispatcher.
     * Collecting the returned Flow is not moved by this withContext.
     */
    suspend fun getVacancyFilters(): Flow<Resource<List<VacancyFilterCategory>>> =
        withContext(ioDispatcher) {
            enqueueNetworkCallFlow(
                api.getVacancyFilters()
            )
        }

    fun saveJobQueryFilters(jobQueryFilters: JobQueryFilters) {
        // Overwrites whatever filters were stored before.
        sharedPrefs.storeJobQueryFilters(jobQueryFilters)
    }
}
