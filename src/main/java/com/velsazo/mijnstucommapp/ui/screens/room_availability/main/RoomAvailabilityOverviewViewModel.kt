/*
 * Drives the room search screen. onSearchTextChanged runs a repository search for text of two or
 * more characters and swaps the result LiveData into the rooms mediator; shorter text clears the
 * list. emptyStateMessage switches between the before-search and no-result messages. rooms then
 * feeds the placeholder type, the empty flag and hasPendingResult. openRoomDetails passes a chosen
 * room on to the detail screen.
 */
package com.velsazo.mijnstucommapp.ui.screens.room_availability.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import app.resource.Resource
import app.repository.RoomRepository
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import app.ui.SingleEventLiveData
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.roomavailability.RoomNameAndId
import com.velsazo.stucommdemo.R

class RoomAvailabilityOverviewViewModel : BaseViewModel() {
    companion object

    val rooms: MediatorLiveData<List<RoomNameAndId>> = MediatorLiveData()
    val emptyStateMessage: MutableLiveData<Int> = MediatorLiveData()

    private val searchString: SingleEventLiveData<String> = SingleEventLiveData()

    private val repository by lazy { RoomRepository() }

    /**
     * Registered with observeForever in init and removed in onCleared.
     */
    private val roomsObserver = Observer<List<RoomNameAndId>> { content -> hasPendingResult.value = content.isNotEmpty() }

    private var roomsSource: LiveData<Resource<List<RoomNameAndId>>>? = null

    /**
     * Only the latest search's source stays attached, so an earlier, slower search cannot
     * overwrite newer results. A failed search updates isLoading but keeps the previous list.
     */
    private fun searchRooms(text: String) {
        roomsSource?.let { rooms.removeSource(it) }
        val source = repository.searchRooms(text)
        roomsSource = source
        rooms.addSource(source) { roomsCall: Resource<List<RoomNameAndId>> ->
            isLoading.value = roomsCall.status == Status.LOADING
            if (roomsCall.isSuccess()) {
                rooms.value = roomsCall.data
            }
        }
    }

    private fun updateEmptyStateMessage(beforeSearch: Boolean) {
        emptyStateMessage.value = if (beforeSearch) R.string.room_availability_empty_state else R.string.room_availability_no_search_result
    }

    /**
     * "ROOM_AVAILABILITY" is the key RoomAvailabilityDetailFragment reads the room from.
     * refreshEvent is emitted before navigating.
     */
    fun openRoomDetails(roomNameAndId: RoomNameAndId) {
        refreshEvent.emitEmpty()
        navigateToScreenWithArgs(R.id.action_Locations_to_LocationsDetail, false, "ROOM_AVAILABILITY", roomNameAndId)
    }

    /**
     * Example: "a" clears the list and selects the before-search message. "ab" starts a search and
     * selects the no-result message in case the search comes back empty.
     */
    fun onSearchTextChanged(text: CharSequence) {
        if (text.length >= 2) {
            searchString.value = text.toString()
            searchRooms("$text")
            updateEmptyStateMessage(false)
        } else {
            // Detaching the running search stops any late results from refilling the emptied list.
            // isLoading is reset because the detached source can no longer report.
            roomsSource?.let { rooms.removeSource(it); isLoading.value = false }
            roomsSource = null
            rooms.value = arrayListOf()
            // In this branch the length is 0 or 1, so this always passes true.
            updateEmptyStateMessage(text.length <= 2)
        }
    }

    /**
     * The network value only triggers recomputation; offline state is read from isOffline().
     * Example: offline with no rooms gives NO_INTERNET, online with no rooms gives NO_DATA, and
     * any rooms give DONT_SHOW.
     */
    fun getPlaceholderTypeLiveData(): LiveData<PlaceholderType> = LiveDataCombiner.combine(rooms, networkAvailable) { roomList, _ ->
        val empty = roomList.isNullOrEmpty()
        when {
            isOffline() && empty -> PlaceholderType.NO_INTERNET
            empty -> PlaceholderType.NO_DATA
            else -> PlaceholderType.DONT_SHOW
        }
    }

    override fun onCleared() {
        super.onCleared()
        rooms.removeObserver(roomsObserver)
    }

    fun getRoomsEmpty(): LiveData<Boolean> = Transformations.map(rooms) { items: List<RoomNameAndId> -> items.isEmpty() }

    val hasSearchText: LiveData<Boolean>
        get() = Transformations.map(searchString) { searchText -> !searchText.isNullOrEmpty() }

    /**
     * rooms starts as an empty list rather than having no value, so the mapped and combined
     * LiveData have a list to work from before the first search.
     */
    init {
        rooms.value = arrayListOf()
        updateEmptyStateMessage(true)

        rooms.observeForever(roomsObserver)
    }
}
