/*
 * Loads a student's attendance record and an optional disclaimer, then turns them into observable
 * values for an attendance screen. Each load adds a repository LiveData as a source of a
 * MediatorLiveData, so every emitted Resource, loading states included, passes through
 * onAttendanceLoaded or onDisclaimerLoaded. These callbacks set the hour strings, the five
 * percentages, the course list and connectionStatus. The public getters build derived LiveData
 * from those fields for labels, visibility flags and placeholders. A forever observer on
 * attendanceCourses keeps hasPendingResult in step with the course list, and it is removed in
 * onCleared.
 */
package com.velsazo.mijnstucommapp.ui.screens.attendance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations

import app.repository.AttendanceRepository
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import app.util.DateTimeStringUtils
import app.util.DateTimeUtils
import app.util.NumberFormatter
import app.util.ResourceUtils

import com.velsazo.mijnstucommapp.data.config.ConfigProviderAttendance
import com.velsazo.mijnstucommapp.models.attendance.Attendance
import com.velsazo.mijnstucommapp.models.attendance.AttendanceInfo
import com.velsazo.mijnstucommapp.models.content.Content
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.stucommdemo.R

import app.resource.Resource

import org.joda.time.DateTime

class AttendanceViewModel : BaseViewModel() {
    private val attendanceRepository by lazy { AttendanceRepository() }
    private val configProvider by lazy { ConfigProviderAttendance() }

    val attendanceDisclaimer = MediatorLiveData<String>()
    val attendanceCourses = MediatorLiveData<List<AttendanceInfo>>()

    val attendedHours = MutableLiveData<String>()
    val providedHours = MutableLiveData<String>()
    val attendedPercentage = MutableLiveData<Double>()
    val authorizedPercentage = MutableLiveData<Double>()
    val unauthorizedPercentage = MutableLiveData<Double>()
    val unknownPercentage = MutableLiveData<Double>()
    val minimumPercentage = MutableLiveData<Double>()
    /**
     * Registered with observeForever in init because the view model has no lifecycle owner, so it
     * must be removed in onCleared or it would keep observing after the view model is cleared.
     */
    private val courseObserver: Observer<List<AttendanceInfo>> = Observer(::onCoursesChanged)

    init {
        loadAttendance(false)
        loadDisclaimer(false)
        attendanceCourses.observeForever(courseObserver)
    }

    private fun loadAttendance(forceUpdate: Boolean) {
        connectionStatus.value = true

        // Every Resource the repository emits goes to onAttendanceLoaded, so connectionStatus
        // tracks each status change and not just the final result.
        attendanceCourses.addSource(attendanceRepository.getAttendance(forceUpdate)) { result -> onAttendanceLoaded(result) }
    }

    private fun loadDisclaimer(forceUpdate: Boolean) {
        // When the config turns the disclaimer off, nothing is ever added as a source.
        // attendanceDisclaimer then never gets a value, and the LiveData from getDisclaimerVisible
        // never emits.
        if (configProvider.shouldShowAttendanceDisclaimer()) {
            connectionStatus.value = true
            attendanceDisclaimer.addSource(attendanceRepository.getContent(forceUpdate)) { result -> onDisclaimerLoaded(result) }
        }
    }

    private fun setHoursValues(attendance: Attendance) {
            val hoursProvidedRawValue = attendance.absoluteStats.total
            // Provided hours use absoluteStats.total and attended hours use absoluteStats.current,
            // each with its own configured number of decimals.
            val hoursProvidedString = NumberFormatter.formatNumber(hoursProvidedRawValue, ConfigProviderAttendance.numberOfDecimalsInProvidedHours)
            val attendedHoursString = NumberFormatter.formatNumber(attendance.absoluteStats.current, ConfigProviderAttendance.numberOfDecimalsInAttendedHours)

            attendedHours.value = attendedHoursString
            providedHours.value = hoursProvidedString
    }

    private fun setPercentageValues(attendance: Attendance?) {
        val stats = attendance?.relativeStats

        if (stats == null) {
            logger.logError("${className}_setAttendancePercentageValues() - stats == null", NullPointerException())
            return
        }

        // Every percentage is taken against the same total. For example, a total of 200 and a
        // current of 150 give 75.0. When the total is 0, Double division gives Infinity or NaN
        // instead of throwing.
        val provided: Double = stats.total

        minimumPercentage.value = percentageOf(provided, stats.min)
        attendedPercentage.value = percentageOf(provided, stats.current)
        authorizedPercentage.value = percentageOf(provided, stats.authorized)
        unauthorizedPercentage.value = percentageOf(provided, stats.unauthorized)
        unknownPercentage.value = percentageOf(provided, stats.unknownValue)
    }

    private fun onAttendanceLoaded(result: Resource<Attendance>) {
        val isLoading = result.status == Status.LOADING
        // Stays true while the status is LOADING and becomes false on any other status, whether it
        // succeeded or not.
        connectionStatus.value = isLoading

        if (result.isSuccess()) {
            try {
                // The !! throws a NullPointerException when a successful result has null data, and
                // the catch below handles it. Hours are set before percentages, so a throw here
                // leaves both groups at their old values.
                setHoursValues(result.data!!)
                setPercentageValues(result.data)
                // Setting the course list triggers courseObserver, which updates hasPendingResult.
                attendanceCourses.value = result.data?.courses

            } catch (ex: java.lang.NullPointerException) {
                // On failure the course list is reset to empty so the screen does not keep stale
                // courses, and a string resource id is posted to tabSelectedEvent.
                attendanceCourses.value = arrayListOf()
                logger.logError("${className}_getAttendance: issue setting result data on UI. Inspection required. Exception: $ex", Throwable(ex))
                tabSelectedEvent.value = R.string.attendance_error_setting_data_on_ui
            }
        }
    }

    /**
     * Returns an empty string when the description is null or empty. Otherwise it returns the
     * unauthorized label for type 2 and the authorized label for any other type, including null.
     */
    private fun getAttendanceStatusLabel( info: AttendanceInfo) : String {
        var status = ""

        if (info.description != null && info.description.isNotEmpty()) {
            if (info.type != null) {
                if (info.type == 2) {
                    status = ResourceUtils.getString(R.string.attendance_unauthorized)
                } else {
                    status = ResourceUtils.getString(R.string.attendance_authorized)
                }
            } else {
                status = ResourceUtils.getString(R.string.attendance_authorized)
            }
        }

        return status
    }

    private fun onDisclaimerLoaded(
            result: Resource<Content>) {
        val isLoading = result.status == Status.LOADING
        connectionStatus.value = isLoading

        if (result.isSuccess()) {
            attendanceDisclaimer.value = result.data?.description
        }
    }

    private fun onCoursesChanged(courses: List<AttendanceInfo>?) {
        // True only for a non-null, non-empty list.
        hasPendingResult.value = courses != null && courses.isNotEmpty()
    }

    fun getAttendedPercentageLabel(attendedPercentageText: String): LiveData<String> {
        // Produces the percentage formatted to one decimal, then " % ", then the caller's text. It
        // is rebuilt on every change of attendedPercentage.
        return Transformations.map(attendedPercentage) { formatPercentageText(attendedPercentageText, it) }
    }

    fun getSummaryText(): LiveData<String> {
        // unknownPercentage is not passed to the combiner; its current value is read directly when
        // the text is rebuilt, so a change to it alone does not rebuild the summary.
        return LiveDataCombiner.combine4(attendedPercentage, authorizedPercentage, unauthorizedPercentage, minimumPercentage) {
                attendedPercentageLocal,
                authorizedPercentageLocal,
                unauthorizedPercentageLocal,
                minimumPercentageLocal -> buildSummaryText(attendedPercentageLocal, authorizedPercentageLocal, unauthorizedPercentageLocal, minimumPercentageLocal, unknownPercentage.value)
        }
    }

    fun getAttendanceDescription(attendanceInfo: AttendanceInfo): String {
        // This works the opposite way from getAttendanceStatusLabel. Here the status label is the
        // fallback when the description is missing, and a present description is returned
        // unchanged.
        return if (attendanceInfo.description == null || attendanceInfo.description.isEmpty()) {
            if (attendanceInfo.type != null && attendanceInfo.type == 2) {
                ResourceUtils.getString(R.string.attendance_unauthorized)
            } else {
                ResourceUtils.getString(R.string.attendance_authorized)
            }
        } else {
            attendanceInfo.description
        }
    }

    override fun onStart() {
        // Not forced, so the repository may answer from what it already holds.
        loadAttendance(false)
        loadDisclaimer(false)
    }

    override fun hideConnectionBanner() {
        offlineBannerVisible.value = false
        // Hiding the offline banner forces both loads to refresh.
        loadAttendance(true)
        loadDisclaimer(true)
    }

    override fun onCleared() {
        super.onCleared()
        attendanceCourses.removeObserver(courseObserver)
    }

    fun formatAttendanceTime(attendance: AttendanceInfo): String {
        val startTime = DateTimeUtils.parseDateTime(attendance.startDate)
        val endTime = DateTimeUtils.parseDateTime(attendance.endDate)

        var text = ""
        // Start date, end date and time flags of the configured time notation
        val configKey = "${configProvider.isStartDateEnabledInTimeNotation}-${configProvider.isEndDateEnabledInTimeNotation}-${configProvider.isTimeEnabledInTimeNotation}"

        when (configKey) {
            "false-false-false" -> {}
            "true-true-false" -> {
                text += DateTimeStringUtils.getTimeTillTimeString(startTime, endTime, ResourceUtils.getContext())

                if (attendance.description != null && attendance.description.isNotEmpty()) {
                    // This only runs when a description exists, which is exactly when the status
                    // label is non-empty. The date text then follows a label, so a today, tomorrow
                    // or yesterday phrase gets its first letter lowercased.
                    text = formatWithTime(text, startTime)
                }
            }
            "true-true-true"-> {
                text += DateTimeStringUtils.getDateRangeString(startTime, endTime, ResourceUtils.getContext())

                if (attendance.description != null && attendance.description.isNotEmpty()) {
                    text = formatWithTime(text, startTime)
                }
            }
            "true-false-false"-> {
                text += DateTimeStringUtils.getDayLabel(startTime, ResourceUtils.getContext())
            }
            "true-false-true"-> {
                text += DateTimeStringUtils.getDateAtTimeString(startTime)
            }
        }

        // The result always has the label, a space, then the time text. With an empty label it
        // starts with a single space.
        return "${getAttendanceStatusLabel(attendance)} $text"
    }

    private fun formatWithTime(dateText: String, startDate: DateTime?): String {
        return if (DateTimeUtils.isTodayTomorrowOrYesterday(startDate) && dateText.isNotEmpty()) {
            DateTimeStringUtils.decapitalizeFirst(dateText)
        } else {
            dateText
        }
    }

    fun getRecentAbsencesVisible(): LiveData<Boolean> {
        return Transformations.map(attendanceCourses) { shouldShowRecentAbsences(configProvider, it) }
    }

    fun hasTimeText(attendance: AttendanceInfo) : Boolean {
        val formatted = formatAttendanceTime(attendance)
        // After the label is removed, what is left is the space plus the time text, so this is
        // true only when the time text itself is not blank.
        return formatted.removePrefix(getAttendanceStatusLabel(attendance)).isNotBlank()
    }

    fun getMinimumPercentagePositive(): LiveData<Boolean> {
        // Zero or negative minimums map to false.
        return Transformations.map(minimumPercentage) { it.isPositive() }
    }

    fun shouldShowDataExplanation(): Boolean {
        return configProvider.shouldShowAttendanceDataExplanation()
    }

    fun getDisclaimerVisible(): LiveData<Boolean> {
        return Transformations.map(attendanceDisclaimer) { isDisclaimerVisible(configProvider, it) }
    }

    fun getPlaceholderType(): LiveData<PlaceholderType> {
        // Recomputed whenever either the course list or the loading flag changes.
        return LiveDataCombiner.combine(attendanceCourses, isLoading) { attendanceCourses, isLoading -> createPlaceholderType(attendanceCourses, isLoading) }
    }

    companion object {
        /**
         * Gives a value on a 0 to 100 scale, for example 30 of 120 gives 25.0.
         */
        private fun percentageOf(provided: Double, x: Double) = (100 * x / provided)

        private fun Double.isPositive() = this > 0

        private fun formatPercentageText(textFormat: String, percentage: Double) =
                "${ NumberFormatter.formatNumber(percentage, 1) } % $textFormat"

        private fun buildSummaryText(attendedPercentage: Double?,
                                     authorizedPercentage: Double?,
                                     unauthorizedPercentage: Double?,
                                     minimumPercentage: Double?,
                                     unknownPercentage: Double?): String {
            return "${ResourceUtils.getString(R.string.attendance)} ${NumberFormatter.formatNumber(attendedPercentage, 1)}%, " +
                    "${ResourceUtils.getString(R.string.attendance_minimum_attendance)} ${NumberFormatter.formatNumber(minimumPercentage, 1)}%, " +
                    "${ResourceUtils.getString(R.string.attendance_authorized)} ${NumberFormatter.formatNumber(authorizedPercentage, 1)}%, " +
                    "${ResourceUtils.getString(R.string.attendance_unauthorized)} ${NumberFormatter.formatNumber(unauthorizedPercentage, 1)}%, " +
                    "${ResourceUtils.getString(R.string.attendance_unknown)} ${NumberFormatter.formatNumber(unknownPercentage, 1)}%."
        }

        private fun isDisclaimerVisible(config: ConfigProviderAttendance, disclaimer: String?): Boolean {
            return config.shouldShowAttendanceDisclaimer() && disclaimer != null && disclaimer.isNotEmpty()
        }

        private fun createPlaceholderType(
                courses: List<AttendanceInfo>?,
                isLoading: Boolean?): PlaceholderType {
            return when {
                // A finished load with no course list means no internet. A null list while
                // loading, or with an unknown loading flag, means no data. An empty but non-null
                // list gives DONT_SHOW.
                isLoading == false && courses == null -> PlaceholderType.NO_INTERNET
                courses == null -> PlaceholderType.NO_DATA
                else -> PlaceholderType.DONT_SHOW
            }
        }

        private fun shouldShowRecentAbsences(config: ConfigProviderAttendance, attendanceCourses: List<AttendanceInfo>?): Boolean {
            // The list must be non-null and non-empty, and the config must enable recent absences.
            return attendanceCourses != null && attendanceCourses.isNotEmpty() && config.shouldShowRecentAbsencesInfo()
        }
    }
}
