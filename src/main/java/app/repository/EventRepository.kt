/*
 * Pages through events ten at a time, using one offset shared by getEvents and loadMoreEvents;
 * getEvents moves the offset before it builds its call.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.resource.Resource
import app.network.NetworkResponse
import com.velsazo.mijnstucommapp.models.event.Event
import java.util.ArrayList

class EventRepository : BaseRepository() {

    /**
     * Start index of the current page; only getEvents changes it.
     */
    private var offset = 0

    fun loadMoreEvents() {
        // Reuses the offset getEvents last set, without moving it, and discards the response.
        explorerService?.getEvents(offset, COUNT)?.enqueue { this.ignoreResponse(it) }
    }

    /**
     * Example: getEvents(false), then getEvents(true) twice, requests offsets 0, 10 and 20 with
     * count 10.
     */
    fun getEvents(isNextPage: Boolean, isManualRefresh: Boolean): MutableLiveData<Resource<ArrayList<Event>>> {
        if (isNextPage) {
            offset += COUNT
        } else {
            offset = 0
        }

        val liveData = MutableLiveData<Resource<ArrayList<Event>>>()

        fetchRefreshing(explorerService?.getEvents(offset, COUNT), liveData, isManualRefresh)

        return liveData
    }

    private fun ignoreResponse(networkResponse: NetworkResponse<*>) {
        // Do nothing
    }

    companion object {
        private const val COUNT = 10
    }
}
