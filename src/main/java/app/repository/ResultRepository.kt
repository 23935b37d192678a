/*
 * Fetches study results from studentApi, optionally filtered by a type string, and offers a
 * background refresh that discards its response.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.resource.Resource
import app.network.NetworkResponse
import com.velsazo.mijnstucommapp.models.results.Result

class ResultRepository : BaseRepository() {

    fun refreshResults() {
        // Passes the empty string as the type, whereas getResults turns an empty type into null
        // before making the call.
        studentApi?.getStudyResults("")?.enqueue { this.ignoreResponse(it) }
    }

    fun getResults(type: String, isManualRefresh: Boolean): MutableLiveData<Resource<List<Result>>> {

        // Maps "" to null; any other string, e.g. "exam", is passed unchanged.
        var requestedType: String? = null
        if ("" != type) {
            requestedType = type
        }

        val liveData = MutableLiveData<Resource<List<Result>>>()

        fetchRefreshing(studentApi?.getStudyResults(requestedType), liveData, isManualRefresh)

        return liveData
    }

    private fun ignoreResponse(networkResponse: NetworkResponse<List<Result>>) {
        // Do nothing
    }
}
