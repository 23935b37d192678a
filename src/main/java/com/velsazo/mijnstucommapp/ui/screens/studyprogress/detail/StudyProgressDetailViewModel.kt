/*
 * Keeps the state for the study progress detail screen. setStudyProgress stores the StudyProgress
 * and attaches the repository's LiveData as the single source of studyProgramWrapper. From that
 * wrapper and selectedProgramIndex it derives the courses, dropdown titles, placeholder state and
 * pending-result flag. onStart and hideConnectionBanner fetch again, but a fetch does nothing
 * until a StudyProgress has been set. The derived properties are getters, so each read builds a
 * new LiveData.
 */
package com.velsazo.mijnstucommapp.ui.screens.studyprogress.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import com.velsazo.mijnstucommapp.data.config.ConfigProviderResults
import com.velsazo.mijnstucommapp.data.config.ConfigProviderStudyProgress
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.studyprogress.Course
import com.velsazo.mijnstucommapp.models.studyprogress.StudyProgram
import com.velsazo.mijnstucommapp.models.studyprogress.StudyProgramWrapper
import com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress
import com.velsazo.stucommdemo.R
import app.dropdown.DropdownLine
import app.dropdown.DropdownSection
import app.dropdown.LineType
import app.repository.StudyProgressRepository
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import app.ui.SingleEventLiveData
import app.util.NumberFormatter

class StudyProgressDetailViewModel : BaseViewModel() {

    private val configProviderResults: ConfigProviderResults by lazy { ConfigProviderResults() }
    private val configProviderStudyProgress: ConfigProviderStudyProgress by lazy { ConfigProviderStudyProgress() }

    private val service: StudyProgressRepository by lazy { StudyProgressRepository() }

    @JvmField
    val studyProgramWrapper = MediatorLiveData<StudyProgramWrapper>()
    @JvmField
    val selectedProgramIndex = MutableLiveData<Int>()
    @JvmField
    val studyProgress = MutableLiveData<StudyProgress>()
    private val dropdownSelection = SingleEventLiveData<Int>()
    private var programWrapperSource: LiveData<*>? = null

    // Courses of the selected program, or an empty list when the index is out of range
    val selectedCourses: LiveData<List<Course>>
        get() = LiveDataCombiner.combine(selectedProgramIndex, studyProgramWrapper) { index, wrapper ->
            if (wrapper?.components != null && index != null
                && wrapper.components.size > index && index >= 0) {
                // For example, index 2 with two programs falls to the else branch and gives an
                // empty list. A program whose courses are null throws here.
                wrapper.components[index].courses!!
            } else {
                ArrayList()
            }
        }

    val titleItems: LiveData<List<DropdownSection>>
        get() = Transformations.map(studyProgramWrapper) { wrapper ->
            val result = ArrayList<DropdownSection>()
            if (wrapper?.components != null) {
                // Destructuring takes the first component of each StudyProgram as the title, and
                // each title becomes its own one-line section.
                for ((title) in wrapper.components) {
                    val lines = ArrayList<DropdownLine>()
                    lines.add(DropdownLine(title, LineType.TITLE_SMALL_SINGLE_LINE))
                    result.add(DropdownSection(lines))
                }
            }
            result
        }

    val studyPrograms: LiveData<List<StudyProgram>>
        get() = Transformations.map(studyProgramWrapper) { it?.components }

    val hasComponentsLiveData: LiveData<Boolean>
        get() = Transformations.map(studyProgramWrapper) { program -> !program.components.isNullOrEmpty() }

    // String resource of the placeholder message for the selected courses
    val selectedCourseCount: LiveData<Int>
        get() = LiveDataCombiner.combine(selectedCourses, networkAvailable) { list, connected ->
            if (connected != null && !connected && list.isNullOrEmpty()) {
                R.string.study_progress_detail_placeholder_no_internet
            } else {
                R.string.study_progress_detail_placeholder_no_results
            }
        }

    private val programWrapperObserver = Observer<StudyProgramWrapper> {
        // Registered with observeForever in init and removed in onCleared, so it keeps running
        // while nothing observes the wrapper.
        hasPendingResult.value = !it.components.isNullOrEmpty()
    }

    val placeholderTypeLiveData: LiveData<PlaceholderType>
        get() = LiveDataCombiner.combine(studyProgramWrapper, networkAvailable) { wrapper, _ ->
            val isEmpty = wrapper?.components.isNullOrEmpty()
            // networkAvailable only triggers recomputation; the offline check reads isOffline()
            // when the value is recomputed.
            if (isOffline() && isEmpty) {
                PlaceholderType.NO_INTERNET
            } else if (isEmpty) {
                PlaceholderType.NO_DATA
            } else {
                PlaceholderType.DONT_SHOW
            }
        }

    fun formatResultValue(result: String?): String? {
        // An empty string is returned unchanged; null is passed on to the formatter.
        return if (result != "") {
            NumberFormatter.formatNumberString(result, configProviderResults.numberOfDecimalsInResults)
        } else result
    }

    fun getProgressPercent(completed: String?): Int {
        // The fraction is scaled and truncated, so "0.756" gives 75. A null value throws.
        return (NumberFormatter.toFloatOrZero(completed!!) * 100).toInt()
    }

    fun formatAmount(amount: String?): String {
        // Throws if the formatter returns null.
        return NumberFormatter.formatNumberString(amount, configProviderStudyProgress.amountOfDecimals)!!
    }

    val dropdownSelectionLiveData: SingleEventLiveData<Int>
        get() = dropdownSelection

    fun refreshDropdownSelection() {
        // Emits the current index as a one-time event so the fragment opens the dialog with it
        // preselected; with no selection yet, nothing opens.
        if (selectedProgramIndex.value != null) {
            dropdownSelection.value = selectedProgramIndex.value
        }
    }

    fun selectProgram(program: StudyProgram) {
        if (studyProgramWrapper.value?.components.isNullOrEmpty()) return

        val programs = studyProgramWrapper.value?.components
        // indexOf compares by equality, so a program not in the list gives -1, which
        // selectedCourses treats as out of range.
        selectedProgramIndex.value = programs?.indexOf(program)
    }

    fun setStudyProgress(studyProgress: StudyProgress) {
        this.studyProgress.value = studyProgress
        fetchStudyProgress(false)
    }

    private fun fetchStudyProgress(refresh: Boolean) {
        // Until setStudyProgress has run there is nothing to request, so onStart and
        // hideConnectionBanner do nothing.
        if (studyProgress.value == null) return
        connectionStatus.value = true

        // Detaches the previous request so emissions from an older repository LiveData no longer
        // change the wrapper.
        programWrapperSource?.let { studyProgramWrapper.removeSource(it) }
        val source = service.getStudyProgramWrapper(studyProgress.value!!, refresh)
        programWrapperSource = source
        studyProgramWrapper.addSource(source) {
            val wrapperType = it
            // Each emission sets connectionStatus to true only while the status is LOADING.
            connectionStatus.value = it.status == Status.LOADING

            if (wrapperType.isSuccess()) {
                studyProgramWrapper.value = it.data
                // The first program is selected only when nothing is selected yet, so a refresh
                // keeps the user's choice.
                if (selectedProgramIndex.value == null) {
                    selectedProgramIndex.value = 0
                }
            }
        }
    }

    override fun onStart() {
        fetchStudyProgress(false)
    }

    override fun hideConnectionBanner() {
        offlineBannerVisible.value = false
        // Unlike onStart, this passes refresh = true to the repository.
        fetchStudyProgress(true)
    }

    init {
        studyProgramWrapper.observeForever(programWrapperObserver)
    }

    override fun onCleared() {
        super.onCleared()
        studyProgramWrapper.removeObserver(programWrapperObserver)
    }

    fun runSafely(action: Runnable?) {
        // A null action does nothing.
        action?.run()
    }

    fun isPercentageType(resultType: String?): Boolean {

        // Only the exact, case-sensitive string "percentage" matches.
        return resultType != null &&
               resultType.isNotEmpty() &&
               resultType == "percentage"
    }

    fun getMarkColor(rawValue: String?): Int {
        // A null value throws before the config provider is called.
        return configProviderResults.getMarkColor(rawValue!!)
    }

}
