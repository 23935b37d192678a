/*
 * Holds one timetable event in a LiveData and derives everything the detail screen shows from it.
 * setEvent writes the event. An observer registered in init keeps hasPendingResult in step with
 * whether the event is null, and onCleared removes that observer. The getters use
 * Transformations.map to turn the event into the detail rows, the lecturer list, and the flags for
 * the conference button and the lecturers card. Each getter call builds a new mapped LiveData over
 * the same source. Detail rows follow the order of the configured field names, and a row is left
 * out when its field is unknown, or when it is configured as hide-when-empty and has no value.
 */
package com.velsazo.mijnstucommapp.ui.screens.timetable.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import app.ui.BaseViewModel
import app.util.DateTimeStringUtils
import app.util.DateTimeUtils
import app.util.GeneralUtils
import app.util.IntentUtils
import app.util.ResourceUtils
import com.velsazo.mijnstucommapp.data.config.ConfigProviderLecturerInfo
import com.velsazo.mijnstucommapp.data.config.ConfigProviderTimetable
import com.velsazo.mijnstucommapp.models.staffmembers.StaffMember
import com.velsazo.mijnstucommapp.models.timetable.TimetableEvent
import com.velsazo.mijnstucommapp.models.timetable.getStatusMessageResId
import com.velsazo.stucommdemo.R
import lecturerinfo.LecturerInfoHandler as LecturerInfoProvider
import app.ui.ListItem

/**
 * The lecturer-info role only requires a ConfigProviderLecturerInfo, which this class supplies in
 * getConfigProviderLecturerInfo.
 */
class TimetableDetailViewModel : BaseViewModel(), LecturerInfoProvider {

    val timetableEvent = MutableLiveData<TimetableEvent>()
    private val configProvider = ConfigProviderTimetable()
    private val timetableObserver: Observer<TimetableEvent>

    init {
        // observeForever is used because a ViewModel has no lifecycle owner, so the observer stays
        // attached until onCleared removes it.
        timetableObserver = Observer { timetableEvent ->
            updateHasEvent(timetableEvent)
        }
        timetableEvent.observeForever(timetableObserver)
    }

    private fun formatAttendees(attendees: Array<String>?): String {
        // The "-" placeholder is also one of the values that createDetailItem treats as empty for
        // hidden fields.
        if (attendees == null || attendees.isEmpty()) {
            return "-"
        }

        val attendeesList = listOf(*attendees)
        return GeneralUtils.joinStrings(attendeesList)
    }

    private fun isHiddenField(name: String): Boolean {
        // Uses an exact, case-sensitive match against the configured names.
        for (field in configProvider.hideWhenEmptyList) {
            if (field == name) return true
        }
        return false
    }

    /**
     * Updates the hasPendingResult field whenever the timetableEvent-field changes.
     * @param newEvent The new event
     */
    private fun updateHasEvent(newEvent: TimetableEvent?) {
        // Runs on every setEvent, including setEvent(null), which sets the flag to false.
        hasPendingResult.value = newEvent != null
    }

    private fun hasConferenceUrl(timetableEvent: TimetableEvent?): Boolean {
        // Both a null URL and an empty URL count as having no conference.
        return timetableEvent != null && !timetableEvent.conferenceUrl.isNullOrEmpty()

    }

    fun getConferenceAvailable(): LiveData<Boolean> {
        return Transformations.map(timetableEvent) { timetableEvent ->
            hasConferenceUrl(timetableEvent)
        }
    }

    fun getHasLecturers(): LiveData<Boolean> {
        // Builds on getLecturers, which gives an empty list rather than null for a missing event.
        // So the result is true only when the configuration shows the card and at least one
        // lecturer exists.
        return Transformations.map(getLecturers()) { staffMembers ->
            configProvider.shouldShowLecturersCard()
                    && staffMembers.isNotEmpty()
        }
    }

    fun onConferenceButtonClicked() {
        // No URL is opened in this branch. The NullPointerException is created only so the logged
        // error carries a stack trace, and it is never thrown.
        if (timetableEvent.value == null || timetableEvent.value?.conferenceUrl.isNullOrEmpty()) {
            val errorMessage = "${className}_onConferenceButtonClicked()" +
                    " - something went wrong. TimetableEvent: ${timetableEvent.value}"
            logger.logError(errorMessage, NullPointerException())
        } else {
            IntentUtils.openUrl(timetableEvent.value?.conferenceUrl)
        }
    }

    fun getDetailItems(): LiveData<List<ListItem>> {
        // A null event makes every createDetailItem call return null, so the list is empty.
        // mapNotNull also drops unknown and hidden fields.
        return Transformations.map(timetableEvent) { timetableEvent ->
            configProvider.requestedDetailScreenFields.mapNotNull { fieldName ->
                createDetailItem(fieldName, timetableEvent)
            }
        }
    }

    /**
     * Creates a ListItem based on the input values.
     * @param field The name of the field
     * @param timetableEvent The timetable event
     */
    private fun createDetailItem(field: String, timetableEvent: TimetableEvent?): ListItem? {
        // Each branch of the when must assign wrapContent exactly once, because it is a val. Only
        // the two free-text note fields set it to true.
        var value: String?
        var titleResId = 0
        var drawableId = 0
        val wrapContent: Boolean
        timetableEvent?.let {
            when (field) {
                "course_code" -> {
                    value = timetableEvent.nameShort
                    titleResId = R.string.detail_course_code
                    drawableId = R.drawable.ic_code
                    wrapContent = false
                }
                "course_type" -> {
                    value = timetableEvent.activityType
                    titleResId = R.string.detail_type
                    drawableId = R.drawable.ic_information

                    wrapContent = false
                }
                "date_time" -> {
                    value = DateTimeStringUtils.getDateRangeString(
                        DateTimeUtils.parseDateTime(timetableEvent.startDate),
                        DateTimeUtils.parseDateTime(timetableEvent.endDate),
                        ResourceUtils.getContext()
                    )
                    titleResId = R.string.detail_date_time
                    drawableId = R.drawable.ic_timetable
                    wrapContent = false
                }
                "locations" -> {
                    value = timetableEvent.getLocationString()
                    titleResId = R.string.detail_locations
                    drawableId = R.drawable.ic_locations
                    wrapContent = false
                }
                "groups" -> {
                    value = formatAttendees(timetableEvent.attendees)
                    titleResId = R.string.detail_attendees
                    drawableId = R.drawable.ic_staffmembers
                    wrapContent = false
                }
                "teacher_note" -> {
                    value = timetableEvent.lecturerNote
                    titleResId = R.string.detail_lecturer_note
                    drawableId = R.drawable.ic_information_new
                    wrapContent = true
                }
                "notes" -> {
                    value = timetableEvent.notes
                    titleResId = R.string.detail_notes
                    drawableId = R.drawable.ic_notes_detail
                    wrapContent = true
                }
                "status" -> {
                    // A null status gives an empty value, which then becomes "-" or causes the row
                    // to be hidden.
                    if (timetableEvent.status == null) {
                        value = ""
                    } else {
                        value = ResourceUtils.getString(getStatusMessageResId(
                            timetableEvent
                        ))
                    }
                    titleResId = R.string.detail_status
                    drawableId = R.drawable.ic_information
                    wrapContent = false
                }
                "description" -> {
                    value = timetableEvent.description
                    titleResId = R.string.detail_description
                    drawableId = R.drawable.ic_exam_registration
                    wrapContent = false
                }
                "buildings" -> {
                    value = timetableEvent.buildings
                    titleResId = R.string.detail_buildings
                    drawableId = R.drawable.ic_building
                    wrapContent = false
                }
                "type_name" -> {
                    value = timetableEvent.typeName
                    titleResId = R.string.detail_course_type
                    drawableId = R.drawable.ic_code
                    wrapContent = false
                }
                else -> {
                    //Unknown field identifier: log it and return null so the field is not shown.
                    val errorMessage = "$className" +
                            "_createDetailItemForFieldName: Could not find values belonging to " +
                            "identifier: $field for timetableEvent: $timetableEvent"


                    logger.logError(errorMessage, IllegalStateException(errorMessage))
                    return null
                }
            }
            //Skip fields that are configured to be hidden when they have no value.
            if (isHiddenField(field) && (value.isNullOrEmpty() || value == "-" || value == "null")) {
                return null
            }
            if (value.isNullOrEmpty()) {
                value = "-"
            }
            // value cannot be null here, because the step above replaced null or empty with "-".
            return ListItem(titleResId, value!!, drawableId, wrapContent)
        } ?: run {
            return null
        }
    }

    fun setEvent(it: TimetableEvent?) {
        timetableEvent.value = it
    }

    fun getLecturers(): LiveData<List<StaffMember>> {
        // Each lecturer string is split at its first space. "Jan de Vries" gives firstName "Jan"
        // and lastName "de Vries". "Jansen" keeps lastName as a single space. " Jan" gives an
        // empty firstName and lastName "Jan".
        return Transformations.map(timetableEvent) { timetableEvent ->
            val lecturers = timetableEvent?.lecturers
            return@map if (timetableEvent == null || lecturers.isNullOrEmpty()) {
                listOf()
            } else {
                var list = mutableListOf<StaffMember>()
                lecturers.forEach {
                    var firstName = it
                    var lastName = " "

                    val staffmember = StaffMember()
                    if (firstName.isNotEmpty() && firstName.contains(" ")) {
                        val firstSpace = firstName.indexOf(' ')
                        lastName = firstName.substring(firstSpace + 1)
                        firstName = firstName.substring(0, firstSpace)
                    }
                    staffmember.firstName = firstName
                    staffmember.lastName = lastName
                    list.add(staffmember)
                }
                // Only the first 25 lecturers are kept, in input order.
                list.take(25)
            }
        }
    }

    override fun getConfigProviderLecturerInfo(): ConfigProviderLecturerInfo {
        // A new config instance is created on every call.
        return ConfigProviderLecturerInfo()
    }

    override fun onCleared() {
        super.onCleared()
        // Removing the observer registered in init is needed because observeForever never detaches
        // on its own.
        timetableEvent.removeObserver(timetableObserver)
    }
}
