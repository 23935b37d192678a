/*
 * Wraps NetworkCall requests so their loading and result states reach callers through LiveData or
 * a Flow. The LiveData helpers enqueue the call, post a loading state and, when the callback
 * fires, pass the response to handleNetworkResponse, which publishes the result and a follow-up
 * state. The Flow variant sends a loading state, then each response, and drops callbacks after the
 * collector closes it.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.JobsAndSurveysApi
import app.api.StudentApi
import app.di.ServiceLocator
import app.network.NetworkCall
import app.network.NetworkResponse
import app.resource.Resource
import app.util.ErrorLogger
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Base repository for API operations.
 */
open class BaseRepository2
constructor(val explorerService: StudentApi =
                    ServiceLocator.getInstance().explorerService) {

    // Reads terraService from the locator on every access, so no instance is cached in this class.
    val api: JobsAndSurveysApi
        get() = ServiceLocator.getInstance().terraService

    private val tag = this::class.java.simpleName


    fun convertToJson(`object`: Any): JsonElement {
        var json: JsonElement
        try {
            json = GsonBuilder().create().toJsonTree(`object`)
        } catch (ex: Exception) {
            ErrorLogger.logError("${tag}_convertToJson for object ${`object`.javaClass}. Exception message: ${ex.message}", Throwable(ex))
            // If Gson throws, the error is logged and an empty JsonObject is returned instead of
            // propagating the exception.
            json = JsonObject()
        }

        return json
    }

    fun <T> enqueueNetworkCall(networkCall: NetworkCall<T>, data: MutableLiveData<Resource<T>>) {
        enqueueNetworkCallWithRefresh(networkCall, data, false, true)
    }

    fun <T> enqueueNetworkCallWithRefresh(networkCall: NetworkCall<T>, data: MutableLiveData<Resource<T>>, isManualRefresh: Boolean, dispatchSuccessState: Boolean) {
        networkCall.enqueue({ response -> handleNetworkResponse(data, dispatchSuccessState, response) }, isManualRefresh)

        // Loading is posted after the call is enqueued; postValue hands the value to the main
        // thread rather than setting it immediately.
        data.postValue(Resource.loading())
    }

    protected fun <T> enqueueNetworkCallLiveData(call: NetworkCall<T>): LiveData<Resource<T>> {
        val liveData: MutableLiveData<Resource<T>> = MutableLiveData()
        enqueueNetworkCall(call, liveData)
        return liveData
    }

    protected fun <T> enqueueNetworkCallLiveDataWithRefresh(call: NetworkCall<T>, isManualRefresh: Boolean): LiveData<Resource<T>> {
        val liveData: MutableLiveData<Resource<T>> = MutableLiveData()
        enqueueNetworkCallWithRefresh(call, liveData, isManualRefresh, true)
        return liveData
    }

    private fun <T> handleNetworkResponse(liveData: MutableLiveData<Resource<T>>, dispatchSuccessState: Boolean, response: NetworkResponse<T>) {
        // setValue delivers the result at once and, as LiveData requires, must run on the main
        // thread; the state posted below replaces it afterwards.
        liveData.value = Resource.fromResponse(response)

        // With dispatchSuccessState false, the follow-up state is built from the response error
        // instead of a plain success.
        if (dispatchSuccessState) {
            liveData.postValue(Resource.success())
        } else {
            liveData.postValue(Resource.fromError(response))
        }

        if (response.error != null) {
            ErrorLogger.logResponse(tag, response)
        }
    }

    /**
     * Flow-based variant of [enqueueNetworkCall]: emits the loading state and then the network response.
     * The [Flow] stays open until its collector closes it.
     */
    suspend fun <T> enqueueNetworkCallFlow(call: NetworkCall<T>, isManualRefresh: Boolean = true)
            : Flow<Resource<T>> = callbackFlow {
        trySend(Resource.loading<T>())

        var cancelled = false

        call.enqueue({ response ->
            if (cancelled) {
                return@enqueue // Flow was closed already, but network call was not cancelled
            }

            // The flow is not closed after sending, so it stays open until the collector cancels
            // it.
            trySend(Resource.fromResponse(response))

            if (response.error != null) {
                ErrorLogger.logResponse(tag, response)
            }
        }, isManualRefresh)

        awaitClose {
            // Marks the flow as closed so later callbacks send nothing.
            cancelled = true
        }
    }

    protected fun logPrefix() = tag
}
