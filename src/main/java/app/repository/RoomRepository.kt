/*
 * Looks up one classroom's details and searches classrooms by query. Each method returns the
 * LiveData built by a BaseRepository helper, and only the details lookup forwards a manual-refresh
 * flag.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.resource.Resource
import com.velsazo.mijnstucommapp.models.roomavailability.LocationDetails
import com.velsazo.mijnstucommapp.models.roomavailability.RoomNameAndId

class RoomRepository : BaseRepository() {

    fun getLocationDetails(id: String, isManualRefresh: Boolean): MutableLiveData<Resource<LocationDetails>> {

        return createLiveDataRefreshing(explorerService.getClassroomDetails(id), isManualRefresh)
    }

    fun searchRooms(query: String): MutableLiveData<Resource<List<RoomNameAndId>>> {

        return createLiveData(explorerService.searchClassrooms(query))
    }
}
