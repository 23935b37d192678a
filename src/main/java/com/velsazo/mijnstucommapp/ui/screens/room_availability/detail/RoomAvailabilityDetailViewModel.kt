/*
 * Loads and formats the details of one room for the detail screen. setRoomNameAndId stores the
 * room and calls fetchLocationDetails, which swaps the repository's LiveData into the
 * locationDetails mediator. onStart and hideConnectionBanner fetch again for the same room. Each
 * successful value in locationDetails feeds getDetailItems, getLocationEmpty and hasPendingResult,
 * while getColorRes maps a details object to a status colour.
 */
package com.velsazo.mijnstucommapp.ui.screens.room_availability.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import app.resource.Resource
import app.repository.RoomRepository
import app.ui.BaseViewModel
import app.ui.ListItem
import app.util.ResourceUtils.getContext as getAppContext
import app.util.ResourceUtils.getColor
import app.util.DateTimeStringUtils.getFromDateTimeAndTime
import app.util.DateTimeStringUtils.getRoomAvailabilityDateRange
import app.util.ResourceUtils.getString
import app.util.DateTimeStringUtils.getTillDateAtTimeString
import app.util.DateTimeUtils.parseDateTime
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.roomavailability.Availability
import com.velsazo.mijnstucommapp.models.roomavailability.LocationDetails
import com.velsazo.mijnstucommapp.models.roomavailability.RoomNameAndId
import com.velsazo.stucommdemo.R

class RoomAvailabilityDetailViewModel : BaseViewModel() {

    val locationDetails: MediatorLiveData<LocationDetails> = MediatorLiveData()

    private val repository by lazy { RoomRepository() }

    private var locationDetailsSource: LiveData<Resource<LocationDetails>>? = null

    /**
     * This observer is registered with observeForever in init, so it runs without a lifecycle
     * owner. It therefore relies on the removal in onCleared.
     */
    private val locationDetailsObserver = Observer<LocationDetails> { details -> hasPendingResult.value = details != null }

    /**
     * Set by setRoomNameAndId. fetchLocationDetails reads it, so it has to be set before any fetch
     * runs, including the one from onStart.
     */
    private lateinit var roomAndNameId: RoomNameAndId

    private fun buildReservedItem(details: LocationDetails): ListItem {
        val until = parseDateTime(details.status?.until)
        return ListItem(
            R.string.room_availability_detail_reserved,
            getTillDateAtTimeString(until, getAppContext()),
            R.drawable.ic_timetable
        )
    }

    /**
     * The old source is removed first, so only the latest request's results reach locationDetails.
     * Every status updates isLoading, but only successful results replace the value, so a failed
     * request leaves the previous details in place.
     */
    private fun fetchLocationDetails(refresh: Boolean) {
        isLoading.value = true
        locationDetailsSource?.let { locationDetails.removeSource(it) }
        val source: LiveData<Resource<LocationDetails>> = repository.getLocationDetails(roomAndNameId.id, refresh)
        locationDetailsSource = source
        locationDetails.addSource(source) { data: Resource<LocationDetails> ->
            isLoading.value = data.status == Status.LOADING
            if (data.isSuccess()) {
                locationDetails.value = data.data
            }
        }
    }

    /**
     * Items come in a fixed order: the reserved time (only when UNAVAILABLE), then availability,
     * then capacity. Example: status UNAVAILABLE with capacity 12 gives three items, the last
     * showing "12". A null status with capacity 0 gives an empty list.
     */
    private fun buildDetailItems(details: LocationDetails): List<ListItem> {
        val items = mutableListOf<ListItem>()

        if (details.status != null) {
            if (details.status?.availability == Availability.UNAVAILABLE) {
                items.add(buildReservedItem(details))
            }
        }

        if (details.status != null) items.add(buildAvailabilityItem(details))
        val capacity = details.capacity
        if (capacity != null && capacity != 0) {
            items.add(buildCapacityItem(capacity))
        }
        return items
    }

    /**
     * The value depends on availability. UNAVAILABLE with a nextStatus shows the range from
     * nextStatus.from to nextStatus.until. UNAVAILABLE without a nextStatus shows status.until.
     * POSSIBLY_AVAILABLE shows a fixed string, and any other value shows status.until. A missing
     * status or availability is logged and gives an item with a blank value.
     */
    private fun buildAvailabilityItem(details: LocationDetails): ListItem {
        if (details.status == null || details.status?.availability == null) {
            logger.logError("${className}_getAvailabilityDetailItem() - locationDetails, getStatus or getAvailability == null", NullPointerException())
            return ListItem(
                R.string.room_availability_detail_available,
                "",
                R.drawable.ic_timetable
            )
        }

        return ListItem(
            R.string.room_availability_detail_available,
            when (details.status?.availability) {
                Availability.UNAVAILABLE -> {
                    if (details.nextStatus != null) {
                        val from = parseDateTime(details.nextStatus?.from)
                        val to = parseDateTime(details.nextStatus?.until)
                        getRoomAvailabilityDateRange(from, to, getAppContext())
                    } else {
                        val time = parseDateTime(details.status?.until)
                        getFromDateTimeAndTime(time)
                    }
                }
                Availability.POSSIBLY_AVAILABLE -> getString(R.string.room_availability_detail_possibly_available)
                else -> getFromDateTimeAndTime(parseDateTime(details.status?.until))
            }, R.drawable.ic_timetable
        )
    }

    private fun buildCapacityItem(capacity: Int): ListItem {
        return ListItem(
            R.string.room_availability_detail_capacity,
            "$capacity",
            R.drawable.ic_staffmembers
        )
    }

    /**
     * Each call returns a new mapped LiveData that rebuilds the whole item list on every
     * locationDetails value.
     */
    fun getDetailItems(): LiveData<List<ListItem>> = Transformations.map(locationDetails) { buildDetailItems(it) }

    fun getLocationEmpty(): LiveData<Boolean> = Transformations.map(locationDetails) { location ->
        location.name.isNullOrEmpty() || location.status == null || location.capacity == null || location.capacity == 0
    }

    fun setRoomNameAndId(roomNameAndId: RoomNameAndId) {
        roomAndNameId = roomNameAndId
        fetchLocationDetails(false)
    }

    override fun onStart() {
        fetchLocationDetails(false)
    }

    /**
     * Besides hiding the banner, this refetches with refresh set to true, unlike the fetches from
     * onStart and setRoomNameAndId.
     */
    override fun hideConnectionBanner() {
        offlineBannerVisible.value = false
        fetchLocationDetails(true)
    }

    override fun onCleared() {
        super.onCleared()
        locationDetails.removeObserver(locationDetailsObserver)
    }

    /**
     * Null details, a null status or an unknown availability all fall through to the gray colour.
     */
    fun getColorRes(locationDetails: LocationDetails?): Int {
        return when (locationDetails?.status?.availability) {
            Availability.AVAILABLE -> getColor(R.color.default_green)
            Availability.UNAVAILABLE -> getColor(R.color.default_red)
            Availability.POSSIBLY_AVAILABLE -> getColor(R.color.default_orange)
            else -> getColor(R.color.disabled_gray)
        }
    }

    init {
        locationDetails.observeForever(locationDetailsObserver)
    }
}
