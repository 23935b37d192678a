/*
 * Loads events page by page from EventRepository and exposes them, with loading state, a
 * placeholder type and navigation actions, to the events screens. Each loadEvents call adds the
 * repository's LiveData as a source of mutableEvents. onLoadResult tracks LOADING status, and
 * onEventsLoaded either appends a page (load = true) or replaces the list. reachedEnd and loading
 * gate loadNextPage: a short page sets reachedEnd, onStart and hideConnectionBanner clear it, and
 * success or error clears loading. A permanent observer copies whether the list is non-empty into
 * hasPendingResult.
 */
package com.velsazo.mijnstucommapp.ui.screens.events

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.repository.EventRepository
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import app.ui.SingleEventLiveData
import app.util.IntentUtils
import app.resource.Resource
import com.velsazo.mijnstucommapp.data.config.ConfigProviderEvents
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.event.Event
import com.velsazo.stucommdemo.R

class EventsViewModel : BaseViewModel() {
    private var reachedEnd = false
    private var loading = false

    private val mutableEvents = MediatorLiveData<ArrayList<Event>>()
    val events: LiveData<ArrayList<Event>> = mutableEvents
    val eventSelection: SingleEventLiveData<Event> = SingleEventLiveData()

    private val eventRepository = EventRepository()
    private val configProvider = ConfigProviderEvents()

    private val eventsObserver = Observer<ArrayList<Event>> { value ->
        updateHasEvents(value)
    }

    init {
        loadEvents(load = false, forceRefresh = false)

        // observeForever has no lifecycle owner, so the removal in onCleared is what detaches this
        // observer.
        events.observeForever(eventsObserver)
    }

    private fun onEventsLoaded(load: Boolean, result: Resource<ArrayList<Event>>) {
        // A page with fewer than 10 items is the last one.
        if (result.data!!.size < 10) reachedEnd = true

        // Appends only for a next-page load onto an existing list; the same list is mutated and
        // reassigned so observers are notified. Example: 10 shown events plus a page of 4 gives 14
        // and sets reachedEnd.
        if (mutableEvents.value != null && load) {
            val currentValues = mutableEvents.value
            currentValues?.addAll(result.data!!)
            mutableEvents.value = currentValues
        } else {
            mutableEvents.value = result.data
        }

        loading = false
    }

    private fun computePlaceholderType(
        events: ArrayList<Event>?,
        showingOffline: Boolean?,
    ): PlaceholderType = when {
        // Offline with no events takes precedence over plain empty; any non-empty list hides the
        // placeholder, online or not.
        isOffline() && events.isNullOrEmpty() -> PlaceholderType.NO_INTERNET
        events.isNullOrEmpty() -> PlaceholderType.NO_DATA
        else -> PlaceholderType.DONT_SHOW
    }

    private fun loadEvents(load: Boolean, forceRefresh: Boolean) {
        isLoading.value = true

        mutableEvents.addSource(eventRepository.getEvents(load, forceRefresh)) {
            onLoadResult(load, it)
        }
    }

    private fun onLoadResult(load: Boolean, result: Resource<ArrayList<Event>>) {
        // Any status other than LOADING clears the spinner, including an error.
        isLoading.value = result.status == Status.LOADING

        when {
            result.isSuccess -> onEventsLoaded(load, result)
            result.isError -> loading = false
        }
    }

    private fun updateHasEvents(events: ArrayList<Event>) {
        hasPendingResult.value = events.isNotEmpty()
    }

    fun loadNextPage() {
        // A finished list is checked first, then an in-flight load blocks a second request.
        if (reachedEnd) return

        if (!loading) {
            loading = true

            loadEvents(load = true, forceRefresh = false)
        }
    }

    fun openEventDetail(event: Event) {
        navigateToScreenWithArgs(R.id.action_EventCalendar_to_EventsDetail, false, "events", event)
    }

    fun shareEvent(event: Event) {
        IntentUtils.shareText(event.title ?: "", event.description ?: "")
    }

    fun isDetailImageHidden(): Boolean = configProvider.shouldHideEventDetailImage()

    fun isOverviewImageHidden(): Boolean = configProvider.shouldHideEventsOverviewImages()

    // True when the detail screen shows no image for this event.
    fun hasImage(event: Event): Boolean = isDetailImageHidden() || event.imageUrl.isNullOrEmpty()

    fun getPlaceholderType(): LiveData<PlaceholderType> = LiveDataCombiner.combine(
        mutableEvents,
        isLoading,
    ) { events, showingOffline ->
        computePlaceholderType(events, showingOffline)
    }

    override fun onStart() {
        reachedEnd = false

        loadEvents(load = false, forceRefresh = false)
    }

    override fun hideConnectionBanner() {
        offlineBannerVisible.value = false
        reachedEnd = false

        // This is the only call in this class that passes forceRefresh = true, made after the
        // offline banner is dismissed.
        loadEvents(load = false, forceRefresh = true)
    }

    override fun onCleared() {
        super.onCleared()

        mutableEvents.removeObserver(eventsObserver)
    }

    val textColorResId: Int
        get() = when {
            isDarkModeEnabled -> R.color.grayb9
            colorsConfig.toolbarTextColor == Color.WHITE -> R.color.black
            else -> R.color.white
        }

    fun openFullscreenImage(event: Event) {
        if (!event.imageUrl.isNullOrEmpty()) {
            navigateToScreenWithArgs(R.id.action_EventCalendarDetail_to_FullscreenImage, false, "image_url", event.imageUrl)
        }
    }

    companion object
}
