/*
 * Wraps the callback-based Places client in cold flows that each emit one LookupResult and then
 * complete. Both look-ups share one client, created lazily from the application context on first
 * use. Each flow builds its request and registers success and failure listeners that send a result
 * and close the channel. It then suspends in awaitClose until that close happens.
 */
package places

import app.util.ApplicationContextHolder
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import resource.LookupResult

/**
 * Looks up places for the job location search: the places that match a query, and the location
 * of a chosen place. Each look-up gives one result and ends.
 */
object PlacesRepository {

    private val client: PlacesClient by lazy { Places.createClient(ApplicationContextHolder.getContext()) }

    fun getPredictions(query: String): Flow<LookupResult<List<AutocompletePrediction>>> = callbackFlow {
        val request = FindAutocompletePredictionsRequest.builder().setQuery(query).build()
        // A failure sends ERROR with no data; the failure's exception is not passed on.
        client.findAutocompletePredictions(request)
            .addOnSuccessListener { response ->
                trySend(LookupResult(LookupResult.Status.SUCCESS, response.autocompletePredictions))
                close()
            }
            .addOnFailureListener {
                trySend(LookupResult(LookupResult.Status.ERROR))
                close()
            }
        // callbackFlow needs the block to suspend here. It returns once a listener calls close or
        // the collector cancels.
        awaitClose()
    }

    fun getPlaceLocation(item: AutocompletePrediction): Flow<LookupResult<LatLng>> = callbackFlow {
        // Only the coordinates are requested, so the fetched place carries latLng and little else.
        val request = FetchPlaceRequest.newInstance(item.placeId, listOf(Place.Field.LAT_LNG))
        client.fetchPlace(request)
            .addOnSuccessListener { response ->
                trySend(LookupResult(LookupResult.Status.SUCCESS, response.place.latLng))
                close()
            }
            .addOnFailureListener {
                trySend(LookupResult(LookupResult.Status.ERROR))
                close()
            }
        awaitClose()
    }
}
