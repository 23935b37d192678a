package com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.TalentRepository
import app.ui.BaseViewModel
import app.ui.SingleEventLiveData
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.PlacesClient
import com.velsazo.mijnstucommapp.models.talent.Answer
import com.velsazo.mijnstucommapp.models.talent.Step
import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.TalentWizardViewModel
import com.velsazo.stucommdemo.R
import kotlin.math.cos

/**
 * The map step of the talent wizard: the student picks a place (their own location, or a city found
 * by search) and one of the step's radius answers. Saving hands the place (key "city_name") and the
 * radius (key "radius") to the wizard.
 */
class TalentWizardStepLocationViewModel @JvmOverloads constructor(
    private val talentRepository: TalentRepository = TalentRepository()
) : BaseViewModel() {

    private var wizardViewModel: TalentWizardViewModel? = null
    private var placesClient: PlacesClient? = null
    private var predictions: List<AutocompletePrediction> = emptyList()

    val currentStep = MutableLiveData<Step?>()
    val currentLocation = MutableLiveData<LatLng?>()

    /** The chosen radius answer, drawn as a circle around the current location. */
    val answerRadius = MutableLiveData<Answer?>()

    /** The chosen place, shown in the search field. */
    val selectedAnswer = MutableLiveData<Answer?>()

    val keyboardRequest = SingleEventLiveData<Boolean>()
    val clearFocusEvent = SingleEventLiveData<Any>()
    val permissionRequestEvent = SingleEventLiveData<Any>()
    val locationRequestEvent = SingleEventLiveData<Any>()

    private val locationOptions = MutableLiveData<List<Answer>>(emptyList())

    /** The places found for the search text. */
    fun getLocationOptions(): LiveData<List<Answer>> = locationOptions

    val stepProgress: Int
        get() = if (currentStep.value != null) wizardViewModel!!.getTotalSteps(currentStep.value!!) else 0

    val stepPosition: Int
        get() = if (currentStep.value != null) wizardViewModel!!.getStepPosition(currentStep.value!!) else 0

    fun setWizardViewModel(wizardViewModel: TalentWizardViewModel?) {
        this.wizardViewModel = wizardViewModel
    }

    fun setPlacesClient(placesClient: PlacesClient?) {
        this.placesClient = placesClient
    }

    /**
     * Shows the step and asks for the device location to start from.
     */
    fun setCurrentStep(step: Step?) {
        currentStep.value = step
        permissionRequestEvent.emitEmpty()
    }

    fun onPermissionGranted() {
        locationRequestEvent.emitEmpty()
    }

    /** Without the location the student types a place instead. */
    fun onPermissionDenied() {
        keyboardRequest.value = true
    }

    fun onGpsDisabled() {
        keyboardRequest.value = true
    }

    /** The previous results go when a new search starts. */
    fun onSearchFocused() {
        locationOptions.value = emptyList()
    }

    /**
     * The device location becomes the chosen place, named after its city.
     */
    fun updateCurrentLocation(latLng: LatLng) {
        currentLocation.value = latLng
        val city = talentRepository.getCityForLatLng(latLng)
        if (city.isNotEmpty()) {
            selectedAnswer.value = cityAnswer(city)
        }
    }

    fun setSearchQuery(query: CharSequence) {
        val client = placesClient ?: return
        if (query.isEmpty() || query.toString() == selectedAnswer.value?.title) return
        val center = currentLocation.value ?: NETHERLANDS
        talentRepository.searchPlacePredictions(client, query.toString(), calculateBounds(SEARCH_RADIUS, center)) { response ->
            predictions = response.autocompletePredictions
            locationOptions.value = predictions.map { Answer(title = it.getPrimaryText(null).toString()) }
        }
    }

    /**
     * Takes a found place as the chosen place and moves the map to it.
     */
    fun selectLocation(answer: Answer) {
        val prediction = locationOptions.value?.indexOf(answer)?.let { predictions.getOrNull(it) } ?: return
        val client = placesClient ?: return
        talentRepository.fetchPlaceLatLng(client, prediction.placeId) { response ->
            currentLocation.value = response.place.latLng
            selectedAnswer.value = cityAnswer(answer.title ?: "")
            locationOptions.value = emptyList()
            clearFocusEvent.emitEmpty()
        }
    }

    fun selectRadius(answer: Answer) {
        answer.key = RADIUS_KEY
        answerRadius.value = answer
    }

    /**
     * The square around the center that holds a circle of the radius (in metres).
     */
    fun calculateBounds(radius: Double, center: LatLng): LatLngBounds {
        val latDelta = radius / METRES_PER_DEGREE
        val lngDelta = radius / (METRES_PER_DEGREE * cos(Math.toRadians(center.latitude)))
        return LatLngBounds(
            LatLng(center.latitude - latDelta, center.longitude - lngDelta),
            LatLng(center.latitude + latDelta, center.longitude + lngDelta)
        )
    }

    /**
     * Needs a place and a radius; the place goes first, with the radius as the step's other answer.
     */
    fun saveAnswer() {
        val step = currentStep.value
        val place = selectedAnswer.value
        val radius = answerRadius.value
        val stepId = step?.currentStepId
        if (place == null || radius == null || stepId == null) {
            tabSelectedEvent.value = R.string.error_occurred
            return
        }
        for (answer in listOf(place, radius)) {
            answer.answerType = MAP_ANSWER_TYPE
            answer.category = step.categoryName
        }
        wizardViewModel?.selectAnswer(place, stepId, listOf(radius))
    }

    override fun clearPendingDialog() {
        wizardViewModel?.clearPendingDialog()
        currentStep.value?.currentStepId?.let { wizardViewModel?.clearAnswersFrom(it) }
    }

    private fun cityAnswer(city: String) = Answer(title = city, key = CITY_KEY, answerType = MAP_ANSWER_TYPE)

    companion object {
        private const val CITY_KEY = "city_name"
        private const val RADIUS_KEY = "radius"
        private const val MAP_ANSWER_TYPE = "map"
        private const val METRES_PER_DEGREE = 111_320.0
        private const val SEARCH_RADIUS = 100_000.0
        private val NETHERLANDS = LatLng(52.1326, 5.2913)
    }
}
