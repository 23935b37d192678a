/*
 * Builds the rows of the result detail screen from the current Result. Rows follow the field
 * identifiers in the config provider's requestedDetailScreenFields, in that order. Both setResult
 * and setHiddenFieldNames rebuild the rows. The hidden names arrive from the fragment after it
 * loads the array whose id is posted in init. The lecturers list and the lecturer-info visibility
 * are mapped from the same result source. An observer registered forever on the result updates
 * hasPendingResult and is removed in onCleared.
 */
package com.velsazo.mijnstucommapp.ui.screens.results.detail

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import app.ui.BaseViewModel
import app.ui.ListItem
import app.ui.SingleEventLiveData
import app.util.DateTimeStringUtils
import app.util.DateTimeUtils
import app.util.ErrorLogger
import app.util.NumberFormatter
import com.velsazo.mijnstucommapp.data.config.ConfigProviderLecturerInfo
import com.velsazo.mijnstucommapp.data.config.ConfigProviderResults
import com.velsazo.mijnstucommapp.models.results.Result
import com.velsazo.mijnstucommapp.models.staffmembers.StaffMember
import com.velsazo.stucommdemo.R
import resulttext.MarkColor
import app.text.ResultTextProvider
import lecturerinfo.LecturerInfoHandler

class ResultDetailViewModel : BaseViewModel(), LecturerInfoHandler, ResultTextProvider {
    /**
     * Holds the current result; createDetailItem reads it, and lecturers and lecturerInfoVisible
     * map it.
     */
    private val resultSource = MutableLiveData<Result>()
    private val fieldItemsSource = MutableLiveData<List<ListItem>>()
    val fieldItems: LiveData<List<ListItem>> = fieldItemsSource
    val configProvider: ConfigProviderResults
    /**
     * Kept in a field so onCleared can remove the same observer that init registered.
     */
    private val resultObserver: Observer<Result>
    @JvmField
    val stringArrayResId = SingleEventLiveData<Int>()
    private val showLecturers: Boolean
    /**
     * Empty until the fragment supplies names, so until then no field is hidden.
     */
    private var hiddenFieldNames: Array<String>

    init {
        resultObserver = Observer { result ->
            updateHasResult(result)
        }
        hiddenFieldNames = arrayOf()
        stringArrayResId.value = R.array.result_hide_when_empty
        configProvider = ConfigProviderResults()
        // Read once at construction and kept for the life of the view model.
        showLecturers = configProvider.shouldShowLecturersCard()
        // observeForever has no lifecycle owner, so this observer stays registered until onCleared
        // removes it.
        resultSource.observeForever(resultObserver)
    }

    /**
     * Exact, case-sensitive match against each configured name.
     */
    private fun isHiddenField(fieldName: String): Boolean {
        for (field in hiddenFieldNames) {
            if (field == fieldName) {
                return true
            }
        }
        return false
    }

    private fun updateHasResult(result: Result?) {
        // hasPendingResult comes from BaseViewModel; it becomes true once a non-null result is
        // set.
        hasPendingResult.value = result != null
    }

    val lecturerInfoVisible: LiveData<Boolean>
        get() {
            return Transformations.map(
                resultSource
            ) { result: Result? -> shouldShowLecturerInfo(result) }
        }

    private fun shouldShowLecturerInfo(result: Result?): Boolean {
        // True only when the config allows lecturers and the result has exactly one lecturer whose
        // name is not empty; two or more names give false.
        return showLecturers && !(result == null || result.lecturers == null || result.lecturers.isEmpty()) && result.lecturers.size == 1 && result.lecturers[0] != ""
    }

    private fun refreshFieldItems() {
        val createdItems: MutableList<ListItem> =
            ArrayList()
        // A field that yields null adds no row: an unknown identifier, a hidden field with no
        // value, or any field requested before a result exists.
        for (resultIdentifier in configProvider.requestedDetailScreenFields) {
            val item = createDetailItem(resultIdentifier) ?: continue
            createdItems.add(item)
        }
        // The list is always replaced as a whole, even when it is empty.
        fieldItemsSource.value = createdItems
    }

    val lecturers: LiveData<List<StaffMember>?>
        get() {
            return Transformations.map(
                resultSource
            ) { result: Result? -> buildLecturerMembers(result) }
        }

    /**
     * Returns null when there is no result or no lecturers; otherwise it returns at most
     * STAFF_MEMBERS_LIMIT members.
     */
    private fun buildLecturerMembers(result: Result?): List<StaffMember>? {
        val members =
            ArrayList<StaffMember>()
        if (result != null && result.lecturers != null && !result.lecturers.isEmpty()) {
            for (string in result.lecturers) {
                // The first null or empty entry ends the loop, so no names after it become
                // members.
                if (string == null || string.isEmpty()) {
                    break
                }
                val staffMember = StaffMember()
                var first = string
                var last = " "
                // Splits at the first space: "A B C" gives first name "A" and last name "B C". A
                // name with no space keeps a single space as its last name.
                if (string.contains(" ")) {
                    val i = first.indexOf(' ')
                    last = first.substring(i + 1)
                    first = first.substring(0, i)
                }
                staffMember.firstName = first
                staffMember.lastName = last
                members.add(staffMember)
            }
            return members.take(STAFF_MEMBERS_LIMIT)
        }
        return null
    }

    private fun createDetailItem(fieldName: String?): ListItem? {
        val result = resultSource.value
        // refreshFieldItems can run through setHiddenFieldNames before setResult; in that case
        // each field is logged and skipped.
        if (result == null) {
            val message =
                "${className}_createDetailItemForFieldName: Could not create item, result had no value."
            ErrorLogger.logError(
                message, IllegalStateException(message)
            )
            return null
        }
        val item = ListItem()
        // Default icon, kept by "test" and "test_type", which set no icon of their own.
        @DrawableRes var iconRes = R.drawable.ic_exam_registration
        @StringRes var titleRes: Int
        when (fieldName) {
            "short_name" -> {
                item.text = result.shortName
                titleRes = R.string.detail_course
                iconRes = R.drawable.ic_course
            }
            "course_code" -> {
                item.text = result.courseCode
                titleRes = R.string.detail_course_code_results
                iconRes = R.drawable.ic_code
            }
            "attempts" -> {
                item.text = result.attempt
                titleRes = R.string.detail_attempt
                iconRes = R.drawable.ic_attempt
            }
            "mark" -> {
                item.text = result.mark
                titleRes = R.string.detail_mark
                iconRes = R.drawable.ic_mark
            }
            "european_credits" -> {
                // Null points show "-"; other values are formatted with the configured number of
                // decimals.
                item.text = result.points?.let {
                    NumberFormatter.formatNumber(
                        it.toDouble(),
                        configProvider.numberOfDecimalsInEuropeanCredits
                    )
                } ?: "-"
                titleRes = R.string.detail_points
                iconRes = R.drawable.ic_ec
            }
            "sufficient" -> {
                val sufficient = result.isSufficient
                // Three states: true and false use string resources, and null shows "-".
                if (sufficient == true)
                    item.textRes = R.string.general_yes else if (sufficient == false)
                    item.textRes = R.string.general_no else item.text = "-"
                titleRes = R.string.detail_sufficient
                iconRes = R.drawable.ic_results
            }
            "status" -> {
                item.text = result.status
                titleRes = R.string.detail_status
                iconRes = R.drawable.ic_information
            }
            "test" -> {
                item.text = result.test
                titleRes = R.string.detail_test
            }
            "test_type" -> {
                item.text = result.type
                titleRes = R.string.detail_test_type
            }
            "test_date" -> {
                item.text = DateTimeStringUtils.getDateString(
                    DateTimeUtils.parseDateTime(
                        result.testDate
                    )
                )
                titleRes = R.string.detail_test_date
                iconRes = R.drawable.ic_timetable
            }
            "mutation_date" -> {
                item.text = DateTimeStringUtils.getDateString(
                    DateTimeUtils.parseDateTime(
                        result.mutationDate
                    )
                )
                titleRes = R.string.detail_mutation_date
                iconRes = R.drawable.ic_timetable
            }
            "weight" -> {
                val weight = result.weight
                // A NaN weight is treated like a missing one and shows "-".
                item.text =
                    if (weight != null && !weight.isNaN()) NumberFormatter.formatNumber(
                        weight,
                        configProvider.numberOfDecimalsInWeight
                    ) else "-"
                titleRes = R.string.detail_weight
                iconRes = R.drawable.ic_weight
            }
            else -> {
                val message =
                    "${className}_createDetailItemForFieldName: Could not find values belonging to identifier: $fieldName"
                ErrorLogger.logError(
                    message, IllegalStateException(message)
                )
                return null
            }
        }
        // An item with neither text nor a string resource shows "-", so no row is left blank.
        if ((item.text.isNullOrEmpty() && item.textRes <= 0)) {
            item.text = "-"
        }
        item.titleRes = titleRes
        item.iconRes = iconRes
        // Fields listed as hidden are left out when they have no value
        if (isHiddenField(fieldName)
            && (item.text.isNullOrEmpty()
                    || item.text == "-")
            && item.textRes <= 0
        ) {
            // Empty text has already been turned into "-", so the "-" test is what drops empty
            // hidden fields; a row with a text resource is kept.
            return null
        }
        return item
    }

    override fun getMarkColor(
        markStr: String?,
        configProvider: ConfigProviderResults?
    ): Int {
        // A null or empty mark, or a missing provider, gives the default mark color.
        return if (markStr != null && !markStr.isEmpty() && configProvider != null) {
            configProvider.getMarkColor(markStr)
        } else MarkColor.DEFAULT.colorInt()
    }

    fun setHiddenFieldNames(hiddenFieldNames: Array<String>) {
        // New names rebuild the rows at once against the current result.
        this.hiddenFieldNames = hiddenFieldNames
        refreshFieldItems()
    }

    fun setResult(result: Result) {
        // The result must be set before the rows are rebuilt, because createDetailItem reads
        // resultSource.value.
        resultSource.value = result
        refreshFieldItems()
    }

    fun getResultTitle(result: Result?): String {
        // Gives the formatted mark and the long name joined by a space.
        return getResultTitle(result, configProvider)
    }

    override fun getConfigProviderLecturerInfo(): ConfigProviderLecturerInfo {
        return ConfigProviderLecturerInfo()
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the observer registered in init; without this, resultSource would keep it after
        // the view model is cleared.
        resultSource.removeObserver(resultObserver)
    }

    companion object {
        /**
         * Upper bound on the number of members that buildLecturerMembers returns.
         */
        private const val STAFF_MEMBERS_LIMIT = 25
    }
}
