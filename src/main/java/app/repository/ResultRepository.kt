package app.repository

import androidx.lifecycle.MutableLiveData
import app.data.Resource
import app.network.response.NetworkResponse
import com.velsazo.mijnstucommapp.models.results.Result

class ResultRepository : BaseRepository() {

    fun refreshResults() {
        explorerService?.getStudyResults("")?.subscribe { this.ignoreResponse(it) }
    }

    fun getResults(type: String, isManualRefresh: Boolean): MutableLiveData<Resource<List<Result>>> {

        var requestedType: String? = null
        // An empty type is sent as null rather than as an empty string.
        if ("" != type) {
            requestedType = type
        }

        val liveData = MutableLiveData<Resource<List<Result>>>()

        fetchRefreshing(explorerService?.getStudyResults(requestedType), liveData, isManualRefresh)

        return liveData
    }

    private fun ignoreResponse(networkResponse: NetworkResponse) {
        // Do nothing
    }
}
