/*
 * Loads the study programmes, and when the configuration enables it a disclaimer, from the
 * repository into MediatorLiveData. It then formats their values for display and accessibility.
 * Each load adds the repository LiveData as a source. The callback keeps connectionStatus true
 * only while that source reports LOADING, and it publishes data only on success. Loads run at
 * construction and in onStart, and they are forced when the connection banner is hidden. Selection
 * runs through two events: requestScrollToItem sets scrollToIndex and selectItem sets detailIndex,
 * which the fragment observes. navigateToDetail then opens the programme at detailIndex.
 */
package com.velsazo.mijnstucommapp.ui.screens.studyprogress.main

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import com.velsazo.mijnstucommapp.data.config.ConfigProviderStudyProgress
import com.velsazo.mijnstucommapp.models.content.Content
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress
import com.velsazo.stucommdemo.R
import app.dropdown.DropdownLine
import app.dropdown.DropdownSection
import app.dropdown.LineType
import app.repository.StudyProgressRepository
import app.resource.Resource
import app.studyprogress.StudyProgressMetric
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import app.ui.SingleEventLiveData
import app.util.NumberFormatter
import app.util.ResourceUtils
import app.util.parseFloatOrNull
import java.io.Serializable

class StudyProgressOverviewViewModel : BaseViewModel() {

    private val repository: StudyProgressRepository = StudyProgressRepository()
    
    private val configProvider = ConfigProviderStudyProgress()

    @JvmField
    val studyProgrammes = MediatorLiveData<List<StudyProgress>>()
    @JvmField
    val disclaimer = MediatorLiveData<String>()
    /**
     * This is the index into studyProgrammes of the programme whose detail is opened. It starts at
     * 0 so that navigateToDetail opens the first programme if nothing was selected.
     */
    val detailIndex = SingleEventLiveData<Int>()
    val scrollToIndex = SingleEventLiveData<Int>()

    /**
     * The observer is registered with observeForever because a view model has no lifecycle owner.
     * That is why onCleared must remove it.
     */
    private val studyProgrammesObserver = Observer<List<StudyProgress>> { response -> onContentChanged(response) }

    init {
        detailIndex.value = 0
        loadStudyProgrammes(false)
        loadDisclaimer(false)
        studyProgrammes.observeForever(studyProgrammesObserver)
    }

    override fun onCleared() {
        super.onCleared()
        studyProgrammes.removeObserver(studyProgrammesObserver)
    }

    override fun onStart() {
        loadStudyProgrammes(false)
        loadDisclaimer(false)
    }

    override fun hideConnectionBanner() {
        offlineBannerVisible.value = false
        loadStudyProgrammes(true)
        loadDisclaimer(true)
    }

    private fun loadDisclaimer(forceRefresh: Boolean) {
        // When the disclaimer is disabled, disclaimer never gets a value, so getHasDisclaimer
        // never emits.
        if (this.configProvider.shouldDisplayStudyProgressDisclaimer()) {
            connectionStatus.value = true
            disclaimer.addSource(repository.getContent(forceRefresh), ::onDisclaimerLoaded)
        }
    }

    private fun loadStudyProgrammes(forceRefresh: Boolean) {
        connectionStatus.value = true
        studyProgrammes.addSource(repository.getStudyProgresses(forceRefresh), ::onStudyProgrammesLoaded)
    }

    private fun onDisclaimerLoaded(call: Resource<Content>) {
        // Both success and error clear the loading flag. On success the content is assumed to be
        // non-null.
        connectionStatus.value = call.status == Status.LOADING
        if (call.isSuccess) disclaimer.value = call.data!!.description
    }

    private fun onStudyProgrammesLoaded(call: Resource<List<StudyProgress>>) {
        connectionStatus.value = call.status == Status.LOADING
        // A failed load keeps the previous list instead of clearing it.
        if (call.isSuccess) studyProgrammes.value = call.data
    }

    private fun onContentChanged(content: List<StudyProgress>) {
        // hasPendingResult is true exactly when at least one programme is loaded.
        hasPendingResult.value = !content.isNullOrEmpty()
    }

    fun getFormattedAverageResult(item: StudyProgress?): String {
        // When the value is null the return should be empty.
        return if (item?.averageResult.isNullOrEmpty()) {
            ""
        } else {
            // The value is formatted with the configured maximum number of decimals. The non-null
            // assertion relies on the formatter returning a value for non-empty input.
            NumberFormatter.formatNumberString(item?.averageResult, configProvider.averageResultMaxAmountOfDecimals)!!
        }
    }

    private fun formatPoints(item: StudyProgress) = NumberFormatter.formatNumberString(item.points, configProvider.studyPointsAmountOfDecimals)

    private fun formatMinimumPoints(item: StudyProgress) = NumberFormatter.formatNumberString(item.minimumPoints, configProvider.studyPointsAmountOfDecimals)

    /**
     * This is false only when both points and minimumPoints are null or empty.
     */
    fun hasPointsData(item: StudyProgress) = !(item.points.isNullOrEmpty() && item.minimumPoints.isNullOrEmpty())

    /**
     * A minimum of "60" produces the formatted points, " / ", then the formatted 60. The
     * comparison is with the exact string "0", so a value such as "0.0" still shows the slash
     * form.
     */
    fun formatPointsProgress(item: StudyProgress): String = if (item.minimumPoints == "0") {
        // A minimum of "0" is not shown.
        formatPoints(item)!!
    } else {
        "${formatPoints(item)} / ${formatMinimumPoints(item)}"
    }

    /**
     * Builds the spoken text for one metric. The dropdown text joins the long name, description
     * and study, and each other metric is a label, a comma, then the same value shown on screen.
     */
    fun getContentDescription(studyProgress: StudyProgress, contentDescriptionType: StudyProgressMetric): String {
        return when (contentDescriptionType) {
            StudyProgressMetric.DROP_DOWN ->
                ResourceUtils.getString(R.string.study_progress_dropdown_content_description,
                    "${studyProgress.longName} , ${studyProgress.description}, ${studyProgress.study}")

            StudyProgressMetric.AVERAGE_RESULT -> ResourceUtils.getString(R.string.study_progress_average_result) + ", " +
                    getFormattedAverageResult(studyProgress)

            StudyProgressMetric.ACCOMPLISHED_PERCENTAGE -> ResourceUtils.getString(R.string.study_progress_accomplished) + ", " +
                    formatAccomplishedPercentage(studyProgress)

            StudyProgressMetric.ACHIEVED_ECS -> ResourceUtils.getString(R.string.study_progress_achieved_ecs_content_description,
                formatPoints(studyProgress), formatMinimumPoints(studyProgress))
        }
    }

    /**
     * Each programme becomes one dropdown section with three lines: long name as title,
     * description as subtitle and study as description.
     */
    fun getStudyProgrammeItems() = Transformations.map(studyProgrammes) { it -> mapToListItems(it) }

    /**
     * indexOf gives -1 for a programme that is not in the list. A null list gives 0.
     */
    fun indexOfProgress(item: StudyProgress) = studyProgrammes.value?.indexOf(item) ?: 0

    fun formatAccomplishedPercentage(item: StudyProgress): String {
        if (item.points != null && item.minimumPoints != null) {
            val points = parseFloatOrNull(item.points)
            val minimumPoints = parseFloatOrNull(item.minimumPoints)

            // For example, points "30" and minimum "60" give 30 / 60 * 100 = 50.0, which is
            // formatted with the configured decimals and followed by a percent sign. Points above
            // the minimum give more than 100.
            if (minimumPoints != null && points != null && minimumPoints.toDouble() != 0.0) {
                val percentage = (points / minimumPoints * 100).toDouble()
                return "%s%%".format(NumberFormatter.formatNumber(percentage, configProvider.percentageAmountOfDecimals))
            }
        }
        // Returned when either value is null or cannot be parsed as a number, or the minimum is zero.
        return "-"
    }

    fun getHasDisclaimer() = Transformations.map(disclaimer) { text -> hasDisclaimerText(text) }

    fun getLogoDrawable() = ResourceUtils.getResourceId("ic_logo_study_progress").let { // Load specific logo with checking if it exists for StudyProgress
        // A resource id of 0 means no study-progress logo exists, so the menu logo is used
        // instead.
        ResourceUtils.getDrawable(if (it == 0) ResourceUtils.getResourceId("ic_logo_menu") else it)
    }

    fun requestScrollToItem(studyProgress: StudyProgress) {
        // The index is 0 when the list is null and -1 when the item is not found.
        val index = studyProgrammes.value?.indexOf(studyProgress) ?: 0
        scrollToIndex.value = index
    }

    fun selectItem(studyProgress: StudyProgress) {
        val index = studyProgrammes.value?.indexOf(studyProgress) ?: 0
        detailIndex.value = index
    }

    fun navigateToDetail() {
        val programmes = studyProgrammes.value
        val index = detailIndex.value
        // Navigation is skipped until programmes are loaded and the stored index is below the list
        // size.
        if (programmes == null || index == null || programmes.size <= index) return
        // The programme is passed under the key "study_program", and the cast requires
        // StudyProgress to be Serializable.
        navigateToScreenWithArgs(R.id.action_StudyProgress_to_StudyProgressDetail, false, "study_program", programmes[index] as Serializable)
    }

    /**
     * This is true only for two or more programmes. The fragment uses it to show the page
     * indicator.
     */
    fun getMultipleProgrammes() = Transformations.map(studyProgrammes) { list -> hasMultipleProgrammes(list) }

    fun getShouldShowAllResultsButton(): Boolean {
        return if (configProvider.showAllResultsButton()) true else false
    }

    fun shouldShowAverageChart(item: StudyProgress?): Boolean {
        return if (item?.averageResult.isNullOrEmpty()) false else configProvider.shouldShowAverageResultChart()
    }

    fun shouldShowCenterImage() = configProvider.shouldShowCenterImage()

    /**
     * The result is recomputed when either source changes, but the isLoading value itself is
     * ignored. When offline with no programmes it is NO_INTERNET, with any programmes it is
     * DONT_SHOW, and otherwise it is NO_DATA.
     */
    fun getPlaceholderType() = LiveDataCombiner.combine(studyProgrammes, isLoading) { programmes, _ ->
        if (isOffline() && programmes.isNullOrEmpty()) PlaceholderType.NO_INTERNET
        else if (!programmes.isNullOrEmpty()) PlaceholderType.DONT_SHOW
        else PlaceholderType.NO_DATA
    }

    fun shouldShowProgressPercentageChart() = configProvider.shouldShowProgressPercentageChart()

    fun shouldShowStudyProgressChart() = configProvider.shouldShowStudyProgressChart()

    companion object {

        private fun hasDisclaimerText(text: String?) = !(text.isNullOrEmpty())

        private fun hasMultipleProgrammes(list: List<StudyProgress>) = list.size > 1

        /**
         * Maps study progress to a Dropdown line item that is used for the UI element
         */
        private fun mapToListItems(program: List<StudyProgress>): List<DropdownSection> {
            return program.map { item ->
                DropdownSection(lines = mutableListOf(
                    DropdownLine(text = item.longName, type = LineType.TITLE),
                    DropdownLine(text = item.description, type = LineType.SUBTITLE),
                    DropdownLine(text = item.study, type = LineType.DESCRIPTION))
                )
            }
        }
    }
}
