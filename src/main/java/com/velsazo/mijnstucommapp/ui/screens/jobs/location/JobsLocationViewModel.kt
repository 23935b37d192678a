/*
 * Holds the search state for the location picker. Typed queries are turned into autocomplete
 * predictions from PlacesRepository, which are exposed as a StateFlow. A choice, whether a tapped
 * prediction or a picked coordinate, is published once through selectedLocation. requestLocation
 * only emits an event, and the activity answers it by calling onLocationPicked. Lookups that fail
 * or return no data are dropped without any feedback.
 */
package com.velsazo.mijnstucommapp.ui.screens.jobs.location

import androidx.lifecycle.viewModelScope
import app.ui.BaseViewModel
import app.ui.SingleEventLiveData
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.velsazo.mijnstucommapp.models.jobs.filter.SelectedLocation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import places.PlacesRepository
import resource.LookupResult

class JobsLocationViewModel(private val placesClient: PlacesRepository = PlacesRepository) : BaseViewModel() {

    private val _queryFlow = MutableStateFlow("")
    val queryFlow: StateFlow<String> = _queryFlow

    private val _predictions = MutableStateFlow<List<AutocompletePrediction>>(emptyList())
    val predictions: StateFlow<List<AutocompletePrediction>> = _predictions

    /**
     * Holds the most recent search so the next query can cancel it.
     */
    private var searchJob: Job? = null

    val locationRequest = SingleEventLiveData<Any>()
    val selectedLocation = SingleEventLiveData<SelectedLocation>()

    fun requestLocation() {
        locationRequest.emitEmpty()
    }

    fun onLocationPicked(location: LatLng, address: String?) {
        // A null address leaves the query text unchanged, but the selection is still emitted with
        // a null address.
        if(address != null) _queryFlow.value = address
        selectedLocation.value = SelectedLocation(location, address)
    }

    fun getAddress(item: AutocompletePrediction): String {
        // Passing null as the character style returns the primary text without any span
        // formatting.
        return item.getPrimaryText(null).toString()
    }

    fun onLocationClicked(item: AutocompletePrediction) {
        viewModelScope.launch {
            val text = item.getPrimaryText(null).toString()
            _queryFlow.value = text
            placesClient.getPlaceLocation(item).collectLatest {
                // Only a successful result with non-null data produces a selection; the query text
                // set above stays even when the lookup fails.
                if(it.status != LookupResult.Status.SUCCESS) return@collectLatest
                val result = it.data ?: return@collectLatest
                selectedLocation.value = SelectedLocation(result, text)
            }
        }
    }

    fun onSearchQueryChanged(query: CharSequence) {
        _queryFlow.value = query.toString()
        // Cancelling first means a slow earlier query cannot overwrite the predictions for a newer
        // one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // collectLatest abandons handling of an emission as soon as a newer one arrives from
            // the same lookup.
            placesClient.getPredictions(query.toString()).collectLatest {
                if(it.status != LookupResult.Status.SUCCESS) return@collectLatest
                val result = it.data ?: return@collectLatest
                _predictions.value = result
            }
        }
    }

}
