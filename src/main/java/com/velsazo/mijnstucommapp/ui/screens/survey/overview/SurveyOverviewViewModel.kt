/*
 * Keeps the list of open surveys for the survey overview screen and derives a placeholder text and
 * type from that list. loadSurveys swaps the repository LiveData attached to surveys. It syncs
 * each delivered list through SurveyManager, drops completed surveys and publishes the rest. It
 * runs from init, onStart and reload, and from hideConnectionBanner with a forced refresh. A
 * forever observer mirrors whether the list is non-empty into hasPendingResult until onCleared
 * removes it. The placeholder getters combine surveys with isLoading through the two mapper
 * lambdas.
 */
package com.velsazo.mijnstucommapp.ui.screens.survey.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.survey.Survey
import com.velsazo.mijnstucommapp.models.survey.SurveyState
import com.velsazo.stucommdemo.R
import app.repository.SurveyRepository
import app.repository.SurveyManager
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner

class SurveyOverviewViewModel(
    private val surveyRepository: SurveyRepository = SurveyRepository()
) : BaseViewModel() {

    // Whether the backend serves the newer survey API, as the repository reads it.
    private val isNewBackend: Boolean
        get() = surveyRepository.isNewBackend()

    /**
     * Holds only surveys whose state is not COMPLETED, and is written only from the source
     * callback in loadSurveys.
     */
    private val surveys = MediatorLiveData<List<Survey>>()

    // The repository source currently attached to surveys, if any.
    private var surveysSource: LiveData<*>? = null

    /**
     * Observed forever from init, so it runs without a lifecycle owner: true when at least one
     * open survey is present, false for a null or empty list.
     */
    private val surveysObserver = Observer<List<Survey>> { surveyList ->
        hasPendingResult.value = !surveyList.isNullOrEmpty()
    }

    /**
     * Keeps the order of the input, so states [COMPLETED, other, COMPLETED] leave a one-element
     * list.
     */
    private val filterOpenSurveys: (List<Survey>) -> List<Survey> = { surveyList ->
        surveyList.filter { it.state != SurveyState.COMPLETED }
    }

    private val placeholderTextMapper: (List<Survey>?, Boolean) -> Int =
        { surveyList, isLoading ->
            when {
                // On the newer backend a null or empty list is shown as a connectivity problem
                // rather than as no surveys; isLoading is not consulted by either mapper.
                isNewBackend && (surveyList == null || surveyList.isEmpty()) ->
                    R.string.placeholder_survey_overview_no_internet
                else ->
                    R.string.placeholder_no_surveys
            }
        }

    private val placeholderTypeMapper: (List<Survey>?, Boolean) -> PlaceholderType =
        { surveyList, isLoading ->
            when {
                isNewBackend && (surveyList == null || surveyList.isEmpty()) ->
                    PlaceholderType.NO_INTERNET
                // Reached only on the older backend, because the newer-backend empty case is
                // caught above.
                surveyList.isNullOrEmpty() ->
                    PlaceholderType.NO_DATA
                else ->
                    PlaceholderType.DONT_SHOW
            }
        }

    init {
        // loadSurveys attaches the source before the observer is added; the observer still sees
        // values the source callback sets later.
        loadSurveys()
        surveys.observeForever(surveysObserver)
    }

    private fun loadSurveys(forceRefresh: Boolean = false) {
        connectionStatus.value = true

        // Without detaching, each call would leave an earlier repository source attached and still
        // writing into surveys.
        surveysSource?.let { surveys.removeSource(it) }
        val source = surveyRepository.getSurveys(forceRefresh)
        surveysSource = source
        surveys.addSource(source) { result ->
            result?.run {
                // Resets the true set at the start of this call, so connectionStatus stays true
                // only while the result reports LOADING.
                connectionStatus.value = status == Status.LOADING

                // Results without data only update connectionStatus and leave the current list as
                // it is.
                data?.let { surveyList ->
                    surveys.value = filterOpenSurveys(SurveyManager.syncLocalSurveys(surveyList)!!)
                }
            }
        }
    }

    fun reload() {
        loadSurveys(forceRefresh = false)
    }

    fun openSurvey(survey: Survey) {
        navigateToScreenWithArgs(R.id.action_SurveyChooser_to_Survey, false, "survey_id", survey.id)
    }

    fun getSurveys(): MediatorLiveData<List<Survey>> = surveys

    fun getPlaceholderText(): LiveData<Int> = LiveDataCombiner.combine(
        surveys,
        isLoading,
        placeholderTextMapper
    )

    fun getPlaceholderType(): LiveData<PlaceholderType> = LiveDataCombiner.combine(
        surveys,
        isLoading,
        placeholderTypeMapper
    )

    override fun onStart() {
        loadSurveys(forceRefresh = false)
    }

    override fun hideConnectionBanner() {
        offlineBannerVisible.value = false
        // Forces the repository to refresh, unlike the loads from onStart and reload.
        loadSurveys(forceRefresh = true)
    }

    override fun onCleared() {
        super.onCleared()

        // Needed because observeForever is not tied to a lifecycle, so the observer would
        // otherwise stay attached after the view model is cleared.
        surveys.removeObserver(surveysObserver)
    }
}
