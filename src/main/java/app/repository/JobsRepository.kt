/*
 * Loads vacancy searches, single vacancies and contact submissions through the inherited api, on
 * an injectable dispatcher that defaults to Dispatchers.IO. awaitNetworkCall turns each
 * NetworkCall into a flow of Resource. Search results become QueryResponse values holding jobs,
 * loading, error, success and pagination fields. Filters default to those kept in shared
 * preferences, so callers may omit them.
 */
package app.repository

import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.jobs.QueryResponse
import com.velsazo.mijnstucommapp.models.jobs.contact_me.JobContactInfo
import com.velsazo.mijnstucommapp.models.jobs.contact_me.toJobContactInfoNetwork
import com.velsazo.mijnstucommapp.models.jobs.filter.JobQueryFilters
import com.velsazo.mijnstucommapp.models.jobs.filter.toVacancyQuery
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import app.resource.Resource
import app.network.NetworkCall

class JobsRepository(
    private val sharedPrefs: SharedPreferencesLocalStorage = SharedPreferencesLocalStorage.getInstance(),
    private val ioDispatcher : CoroutineDispatcher = Dispatchers.IO
) : BaseRepository2() {
    suspend fun getJobById(id : Int) = withContext(ioDispatcher) {
        api.getVacancy(id)
            .awaitNetworkCall()
    }
    suspend fun getJobs(
        refresh: Boolean,
        filters: JobQueryFilters = sharedPrefs.getJobQueryFilters()
    ) : Flow<QueryResponse> = withContext(ioDispatcher) {
        // Runs the plain search always and a featured search capped at 5 only when refresh is
        // true; otherwise the featured side is a single empty Resource whose jobs are null.
        val remoteFlow = api.searchVacancies(filters.toVacancyQuery()).awaitNetworkCall()
        val localFlow = if (refresh) {
            // Featured search, capped at 5 results.
            api.searchVacancies(filters.toVacancyQuery(), includeFeaturedVacancies = true, count = 5).awaitNetworkCall()
        } else {
            flowOf(Resource.empty())
        }
        // combine emits only once both flows have emitted, then again on each new value from
        // either side, paired with the latest of the other; loading if either loads, error if
        // either fails, success only if both succeed.
        localFlow.combine(remoteFlow) { local, remote ->
            val localJobs = local.data?.jobs
            val remoteJobs = remote.data?.jobs
            // Page numbers come only from the plain search; if its data, metaData or pagination is
            // missing, both fields fall back to 0.
            val resource = QueryResponse(
                localJobs,
                remoteJobs,
                remote.status == Status.LOADING || local.status == Status.LOADING,
                local.isError() || remote.isError(),
                local.isSuccess() && remote.isSuccess(),
                paginationCurrentPage = remote.data?.metaData?.pagination?.current ?: 0,
                paginationTotalPages = remote.data?.metaData?.pagination?.total ?: 0
            )
            resource
        }
    }
    suspend fun getJobsByPage(
        pageNumber : Int,
        filters: JobQueryFilters = sharedPrefs.getJobQueryFilters()
    ) : Flow<QueryResponse> = channelFlow {
        // set once the collector goes away, so no more results are offered
        var close = false
        // trySend does not suspend: a value the channel cannot take is dropped rather than waited
        // on.
        api.searchVacancies(filters.toVacancyQuery(), page = pageNumber).awaitNetworkCall().collect {
            if (!close)
                trySend(QueryResponse(
                    jobs = it.data?.jobs,
                    isLoading = it.status == Status.LOADING,
                    containsError = it.isError(),
                    isSuccessful = it.isSuccess(),
                    paginationCurrentPage = it.data?.metaData?.pagination?.current ?: 0,
                    paginationTotalPages = it.data?.metaData?.pagination?.total ?: 0
                ))
        }
        // Keeps the flow open after the page search completes, until the collector cancels, and
        // then sets close.
        awaitClose { close = true }
    }
    /**
     * Lets any NetworkCall be chained straight into the inherited enqueueNetworkCallFlow.
     */
    private suspend fun <T> NetworkCall<T>.awaitNetworkCall() = enqueueNetworkCallFlow(this)

    suspend fun sendJobContactInfo(vacancyId : Int, jobContactInfo : JobContactInfo) = withContext(ioDispatcher) {
        api.submitVacancyContact(vacancyId, jobContactInfo.toJobContactInfoNetwork())
            .awaitNetworkCall()
    }
}
