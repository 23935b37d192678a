/*
 * Backs the talent matching flow. It derives a talent hash from the stored student number and a
 * config token, then uses it to fetch matches and vacancies, send or delete the profile, and
 * answer vacancy contacts through BaseRepository2's api. Results come back in three shapes:
 * LiveData or Flow from the base helpers, or raw responses passed to a ResponseCallback. Google
 * Places and the platform Geocoder serve location search. The sent-profile flag in shared
 * preferences records enrollment progress.
 */
package app.repository

import android.location.Geocoder
import android.util.SparseArray
import androidx.lifecycle.LiveData
import app.resource.Resource
import app.util.ConfigUrls
import app.util.ErrorLogger
import app.util.HashUtils
import app.util.ResourceUtils
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.gson.GsonBuilder
import com.velsazo.mijnstucommapp.data.network.deserializer.TalentProfileSerializer
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import com.velsazo.mijnstucommapp.models.talent.Answer
import com.velsazo.mijnstucommapp.models.talent.Match
import com.velsazo.mijnstucommapp.models.talent.Profile
import com.velsazo.mijnstucommapp.models.talent.Step
import com.velsazo.mijnstucommapp.models.talent.VacancyContact
import kotlinx.coroutines.flow.Flow
import java.security.NoSuchAlgorithmException
import java.util.Locale

class TalentRepository : BaseRepository2() {
    private val logTag = TalentRepository::class.java.simpleName

    /**
     * placeId and listener must be non-null, because !! throws before any request is made. Only
     * the LAT_LNG field is requested, and only ApiException failures are logged.
     */
    fun fetchPlaceLatLng(placesClient: PlacesClient, placeId: String?, listener: OnSuccessListener<FetchPlaceResponse>?) {
        val placeFields = listOf(Place.Field.LAT_LNG)
        val request = FetchPlaceRequest.newInstance(placeId!!, placeFields)

        placesClient.fetchPlace(request).addOnSuccessListener(listener!!).addOnFailureListener {
            onLatLngFailure(it)
        }
    }

    private fun onLatLngFailure(exception: Exception) {
        if (exception is ApiException) {
            ErrorLogger.logError("$logTag" +
                    "_getLatLongForPlace(); error retrieving latlong. Statuscode of " +
                    "APIException: ${exception.statusCode}. Message: ${exception.message}",
                Exception(exception))
        }
    }

    fun getMatches(talentHash: String, refreshing: Boolean): LiveData<Resource<List<Match>>> {
        return enqueueNetworkCallLiveDataWithRefresh(api.getTalentMatches(talentHash), refreshing)
    }

    /**
     * action may be null. Each response is forwarded unchanged to the callback.
     */
    fun fetchStep(stepNumber: Int, action: Int?, callback: ResponseCallback<Step>) {
        api.getTalentStep(stepNumber, action).enqueue { callback.onResponse(it) }
    }

    /**
     * Hashes the student number concatenated with the Terra token using SHA-512. If the algorithm
     * is unavailable, the error is logged and talentHash stays null, so toString() returns the
     * text "null".
     */
    fun getTalentHash(): String {
        val studentNumber = SharedPreferencesLocalStorage.getInstance().studentNumber
        val clientToken = ConfigUrls.getTerraToken()
        var talentHash: String? = null
        try {
            talentHash = HashUtils.sha512(studentNumber + clientToken)
        } catch (nse: NoSuchAlgorithmException) {
            ErrorLogger.logError("$logTag" +
                    "_getTalentHash() studentNumber: $studentNumber",
                NoSuchAlgorithmException(nse))
        }

        return talentHash.toString()
    }

    /**
     * Computes the hash again on each call, unlike the other calls, which take it as a parameter.
     */
    suspend fun fetchMatch(matchId: String): Flow<Resource<Match>> {
        return enqueueNetworkCallFlow(api.getTalentVacancy(getTalentHash(), matchId))
    }

    /**
     * True once markTalentProfileSent has stored the flag, until clearTalentProfileSent removes
     * it.
     */
    fun getEnrollmentProgress(): Boolean {
        return SharedPreferencesLocalStorage.getInstance().isTalentProfileSendToApi
    }

    /**
     * The answers are keyed by integer in the SparseArray. TalentProfileSerializer decides the
     * JSON layout, and a new Gson instance is built for each call.
     */
    fun sendTalentProfile(talentHash: String, finalAnswers: SparseArray<List<Answer>>, callback: ResponseCallback<Void>) {
        val profile = Profile(talentHash, finalAnswers)
        val gson = GsonBuilder()
        gson.registerTypeAdapter(Profile::class.java, TalentProfileSerializer())
        val postJson = gson.create().toJsonTree(profile)

        api.createTalentProfile(talentHash, postJson).enqueue { t -> callback.onResponse(t) }
    }

    fun clearTalentProfileSent() {
        SharedPreferencesLocalStorage.getInstance().removeTalentProfileSendToApi()
    }

    fun markTalentProfileSent() {
        SharedPreferencesLocalStorage.getInstance().setTalentProfileSendToApi()
    }

    /**
     * Sends the same request as submitVacancyContactAsync but exposes the result as a LiveData
     * instead of a callback.
     */
    fun submitVacancyContact(talentHash: String, vacancyId: Int, vacancyContact: VacancyContact): LiveData<Resource<Void>> {
        return enqueueNetworkCallLiveData(api.updateTalentMatch(talentHash, vacancyId, convertToJson(vacancyContact)))
    }

    fun submitVacancyContactAsync(talentHash: String, id: Int, vacancyContact: VacancyContact, callback: ResponseCallback<Void>) {
        api.updateTalentMatch(talentHash, id, convertToJson(vacancyContact)).enqueue { t -> callback.onResponse(t) }
    }

    fun deleteTalentProfile(talentHash: String, callback: ResponseCallback<Void>) {
        api.deleteTalentProfile(talentHash).enqueue { t -> callback.onResponse(t) }
    }

    /**
     * Each query gets a fresh session token. The search is biased toward the given bounds rather
     * than restricted to them, and only city results are requested. Failures are logged only when
     * they are ApiException, and the listener receives successes only.
     */
    fun searchPlacePredictions(placesClient: PlacesClient, searchQuery: String,
                               locationBounds: LatLngBounds,
                               listener: OnSuccessListener<FindAutocompletePredictionsResponse>
    ) {
        val placeToken = AutocompleteSessionToken.newInstance()
        val bounds = RectangularBounds.newInstance(locationBounds)
        val request = FindAutocompletePredictionsRequest.builder()
            .setLocationBias(bounds)
            .setTypeFilter(TypeFilter.CITIES)
            .setSessionToken(placeToken)
            .setQuery(searchQuery)
            .build()

        placesClient.findAutocompletePredictions(request).addOnSuccessListener(listener).addOnFailureListener {
            onPredictionsFailure(it)
        }
    }

    private fun onPredictionsFailure(exception: Exception) {
        if (exception is ApiException) {
            ErrorLogger.logError("$logTag" +
                    "_getSearchPredictions(); onFailureListener..." +
                    " Message: ${exception.message}",
                Exception(exception))
        }
    }

    /**
     * Uses the synchronous Geocoder overload and asks for one result. Returns an empty string when
     * no address comes back, and any exception is logged and also yields an empty string.
     */
    fun getCityForLatLng(latLng: LatLng): String {
        var cityName = ""
        val context = ResourceUtils.getContext()
        val geocoder = Geocoder(context, Locale.getDefault())
        try {
            val address = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
            if (address != null && address.isNotEmpty()) {
                val firstAddress = address.first()
                cityName = firstAddress.locality
            }
        } catch (exception: Exception) {
            ErrorLogger.logError("$logTag" +
                    "_getCityForLatLng() latLng: $latLng Geocoder: $geocoder",
                Throwable(exception))
        }

        return cityName
    }
}
