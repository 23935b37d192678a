/*
 * Backs the exam registration list and detail screens. Exams are loaded from the repository into
 * dralaRioItems, either grouped (flattened into header strings, each followed by its exams) or
 * flat. The filter used depends on currentTab, and each load replaces the previous repository
 * source. Register and unregister calls feed results into registerSuccess or unregisterSuccess,
 * whose observers open a result overlay; a failure is stored in retryValues so the overlay's
 * button can repeat it. The detail screen sets selectedExam, and detailItems is then rebuilt from
 * the configured field names, dropping empty fields that are listed to be hidden.
 */
package com.velsazo.mijnstucommapp.ui.screens.dralario

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import com.velsazo.mijnstucommapp.data.config.ConfigProviderDralaRio
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.dralario.DralaRio
import com.velsazo.mijnstucommapp.models.dralario.DralaRioGroup
import com.velsazo.mijnstucommapp.ui.screens.dralario.DralaRioViewModel.ExamStatusCode.*
import com.velsazo.mijnstucommapp.ui.screens.dralario.DralaRioViewModel.ExamTabMode.*
import com.velsazo.mijnstucommapp.ui.screens.dralario.DralaRioViewModel.TabDisplayState.*
import com.velsazo.stucommdemo.R
import dralario.ExamDateTimeStringUtils
import dralario.DralaRioAction
import dralario.DralaRioChange
import app.overlay.FullscreenOverlayStateBinding
import app.repository.DralaRioRepository
import app.resource.Resource
import app.ui.BaseViewModel
import app.ui.ListItem
import app.ui.LiveDataCombiner
import app.ui.SingleEventLiveData
import app.ui.TabSelectionCallback
import app.util.ErrorLogger
import app.util.DateTimeStringUtils
import app.util.DateTimeUtils
import app.util.ResourceUtils

class DralaRioViewModel : BaseViewModel(), TabSelectionCallback {
    /**
     * Produced by tabState. NO_INTERNET applies when offline, ALL_EXAMS_TAB, MY_EXAMS_TAB and
     * NO_EXAMS_FOUND are the empty states for each tab mode, and DONT_SHOW applies when items
     * exist.
     */
    enum class TabDisplayState {
        ALL_EXAMS_TAB,
        MY_EXAMS_TAB,
        NO_EXAMS_FOUND,
        DONT_SHOW,
        NO_INTERNET
    }

    /**
     * Held in currentTab; it chooses the repository filter in getExamFilter and the index in
     * tabIndex.
     */
    enum class ExamTabMode {
        ALL_EXAMS,
        MY_EXAMS,
        NO_TABS
    }

    /**
     * Only the code ints are compared, against DralaRio.status?.code, so a null status matches
     * none of these.
     */
    enum class ExamStatusCode(val code: Int) {
        NONE(0),
        UNABLE_TO_REGISTER(1),
        OPEN(2),
        REGISTERED(3),
        PENDING_REGISTRATION(4),
        PENDING_DEREGISTRATION(5);
    }


    private val repository = DralaRioRepository()

    /**
     * Filled once by readConfig in init; until then each is false.
     */
    private var showTabs: Boolean = false
    private var showNotes: Boolean = false
    private var showStudyTitle: Boolean = false
    private var useGroupedPeriods: Boolean = false
    private val configProvider = ConfigProviderDralaRio()

    /**
     * Mixed list: a String is a group header, and the DralaRio items after it belong to
     * that group until the next String.
     */
    val dralaRioItems: MediatorLiveData<List<Any>> = MediatorLiveData()
    /**
     * Set to true on success, to false on error, and to null by retryAfterFailure;
     * showResultDialog ignores null.
     */
    private val registerSuccess: MediatorLiveData<Boolean> = MediatorLiveData()
    private val unregisterSuccess: MediatorLiveData<Boolean> = MediatorLiveData()
    /**
     * Kept as fields so the same instance added with observeForever can be removed in onCleared;
     * repeated observeForever calls with one instance add it only once.
     */
    private val registerResultObserver = Observer<Boolean?> { onRegisterSuccessChanged(it) }
    private val unregisterResultObserver = Observer<Boolean?> { onUnregisterSuccessChanged(it) }

    private val contentObserver: Observer<List<Any>>
    /**
     * The repository LiveData currently attached to dralaRioItems, kept so loadExams can detach it
     * before attaching a new one; otherwise an older filter's responses would still overwrite the
     * items.
     */
    private var examsSource: LiveData<*>? = null

    /**
     * Holds the last failed change, written in the error branches of onRegisterResult and
     * onUnregisterResult and read by onTryAgainClicked.
     */
    private val retryValues = DralaRioChange()

    // detail screen fields
    private val selectedExam = MutableLiveData<DralaRio>()
    private val detailItemsSource = MutableLiveData<List<ListItem>>()
    val detailItems: LiveData<List<ListItem>> = detailItemsSource
    /**
     * Emits the array resource id of field names to hide when empty; setHideWhenEmptyFields
     * receives the resolved names.
     */
    val hideWhenEmptyFieldsEvent = SingleEventLiveData<Int>()
    private var hiddenWhenEmptyFields: Array<String> = arrayOf()

    /**
     * Set in init from showTabs, changed by onTabIndexSelected, and flipped between MY_EXAMS and
     * ALL_EXAMS when a load fails.
     */
    private var currentTab: ExamTabMode

    /**
     * readConfig must run before currentTab is chosen and before loadExams, because both read
     * showTabs and useGroupedPeriods; run later, the defaults would give NO_TABS and flat loading.
     */
    init {
        contentObserver = Observer { list -> updateEmptyState(list) }
        hideWhenEmptyFieldsEvent.value = R.array.exam_registration_hide_when_empty

        // whenever selection changes recalculate items
        selectedExam.observeForever { onSelectedExamChanged(it) }

        readConfig()
        currentTab = if (showTabs) {
            ExamTabMode.ALL_EXAMS
        } else {
            ExamTabMode.NO_TABS
        }

        loadExams()

        // A MediatorLiveData only listens to its sources while it has an active observer, so this
        // permanent observer keeps repository results flowing even when no screen observes the
        // list.
        dralaRioItems.observeForever(contentObserver)
    }

    /**
     * hasPendingResult is true whenever an exam is selected.
     */
    private fun onSelectedExamChanged(dralaRio: DralaRio?) {
        hasPendingResult.value = dralaRio != null
    }

    /**
     * Builds one detail row for a configured field name from selectedExam. It returns null when no
     * exam is selected, when the name is unknown (both logged), or when the field is hidden while
     * empty. Example: "notes" with null notes gets "-", and if "notes" is in hiddenWhenEmptyFields
     * the result is null.
     */
    private fun createDetailItem(fieldName: String): ListItem? {
        val data = selectedExam.value
        return if (data == null) {
            val message =
                className + "_createDetailItemForFieldName: Could not create item, result had no value."
            ErrorLogger.logError(message, IllegalStateException(message))
            null
        } else {
            // create item
            val item = ListItem().apply {
                when (fieldName) {
                    "course" -> {
                        setValue(data.course)
                        labelRes = R.string.detail_course
                        iconRes = R.drawable.ic_classes
                    }

                    "registration_date" -> {
                        setValue(DateTimeStringUtils.getDateAtTimeString(DateTimeUtils.parseDateTime(data.endDateRegistration)))
                        labelRes = R.string.detail_registration_period
                        iconRes = R.drawable.ic_exam_date
                    }

                    "period" -> {
                        setValue(data.period)
                        labelRes = R.string.detail_period
                        iconRes = R.drawable.ic_information
                    }

                    "attempt" -> {
                        setValue(data.attempt.toString())
                        labelRes = R.string.detail_attempt
                        iconRes = R.drawable.ic_attempt
                    }

                    "course_code" -> {
                        setValue(data.code)
                        labelRes = R.string.detail_course_code
                        iconRes = R.drawable.ic_code
                    }

                    "exam_date" -> {
                        setValue(formatDateRange(data.startTime, data.endTime))
                        labelRes = R.string.detail_date_time
                        iconRes = R.drawable.ic_timetable
                    }

                    "notes" -> {
                        setValue(data.notes)
                        labelRes = R.string.exam_registration_notes
                        iconRes = R.drawable.ic_notes_detail
                    }

                    "location" -> {
                        setValue(data.location)
                        labelRes = R.string.detail_location
                        iconRes = R.drawable.ic_location
                    }

                    else -> {
                        val message =
                            className + "_createDetailItemForFieldName: Could not find values belonging to identifier: " + fieldName
                        ErrorLogger.logError(message, IllegalStateException(message))
                        // apply is inline, so this returns null from createDetailItem itself, not
                        // just from the lambda.
                        return null
                    }
                }
            }

            // A row with no text and no value resource shows "-" instead of a blank value.
            if (item.getValue().isNullOrEmpty() && item.valueRes <= 0) {
                item.setValue("-")
            }
            // filter empty fields
            if (isFieldHiddenWhenEmpty(fieldName) && (item.getValue()
                    .isNullOrEmpty() || item.getValue() == "-") && item.valueRes <= 0
            ) {
                null
            } else {
                item
            }
        }
    }

    /**
     * Both times are parsed as UTC before being formatted as one span string.
     */
    private fun formatDateRange(
        startTime: String?,
        endTime: String?,
    ): String {
        return ExamDateTimeStringUtils.dateTimeToDailyTimeSpanDetailString(
            DateTimeUtils.parseDateTimeUtc(startTime),
            DateTimeUtils.parseDateTimeUtc(endTime)
        )
    }

    /**
     * Linear scan of the names set by setHideWhenEmptyFields; a null fieldName never matches.
     */
    private fun isFieldHiddenWhenEmpty(fieldName: String?): Boolean {
        for (field in hiddenWhenEmptyFields) {
            if (field == fieldName) {
                return true
            }
        }
        return false
    }

    /**
     * Flattens groups into header-then-items order. Example: [("P1",[a,b]),("P2",[c])] gives
     * ["P1",a,b,"P2",c]. The linked map keeps first-seen group order; a repeated group name keeps
     * its first position but takes the later exam list.
     */
    private fun onExamsLoaded(response: Resource<List<DralaRioGroup>>) {
        // connectionStatus is true only while the response is still loading.
        connectionStatus.value = response.status == Status.LOADING
        if (response.hasData()) {
            val map: MutableMap<String, List<DralaRio>> = linkedMapOf()
            response.data?.forEach {
                map[it.group] = it.exams
            }
            val list = ArrayList<Any>()
            map.forEach { (k, v) ->
                list.addAll(listOf(k) + v)
            }
            dralaRioItems.value = list
        }

        if (response.isError()) {
            if (currentTab != NO_TABS) {
                currentTab =
                    if (currentTab == MY_EXAMS) ALL_EXAMS else MY_EXAMS
            }
        }
    }

    /**
     * Flat mode: the list holds only DralaRio items, with no header strings.
     */
    private fun onExamsLoadedSimple(response: Resource<List<DralaRio>>) {
        connectionStatus.value = response.status == Status.LOADING
        if (response.hasData()) {
            // hasData has already been checked, so data is taken as non-null here.
            dralaRioItems.value = response.data!!
        }
        if (response.isError()) {
            if (currentTab != NO_TABS) {
                currentTab =
                    if (currentTab == MY_EXAMS) ALL_EXAMS else MY_EXAMS
            }
        }
    }

    /**
     * MY_EXAMS maps to REGISTERED, ALL_EXAMS to NOT_REGISTERED and NO_TABS to ALL.
     */
    fun getExamFilter(): DralaRioRepository.DralaRioType {
        return when (currentTab) {
            MY_EXAMS -> DralaRioRepository.DralaRioType.REGISTERED
            ALL_EXAMS -> DralaRioRepository.DralaRioType.NOT_REGISTERED
            NO_TABS -> DralaRioRepository.DralaRioType.ALL
        }
    }

    /**
     * Each access builds a new combined LiveData, so a screen should observe one instance.
     * isLoading's value is ignored; it only triggers recomputation. Example: online, empty items,
     * ALL_EXAMS tab gives ALL_EXAMS_TAB.
     */
    val tabState: LiveData<TabDisplayState>
        get() = LiveDataCombiner.combine(
            dralaRioItems,
            isLoading
        ) { items, _ ->
            when {
                isOffline() -> NO_INTERNET
                items.isNullOrEmpty() -> when (currentTab) {
                    NO_TABS -> NO_EXAMS_FOUND
                    ALL_EXAMS -> ALL_EXAMS_TAB
                    else -> MY_EXAMS_TAB
                }

                else -> DONT_SHOW
            }
        }

    /**
     * True when the element after position is a header string, meaning position is the last exam
     * of its group; the last index always gives false.
     */
    private fun isHeaderAt(dralaRioItems: List<*>,position:Int) : Boolean{
        return position < dralaRioItems.lastIndex && dralaRioItems[position + 1] is String
    }

    private fun updateEmptyState(dralaRioItems: List<Any?>) {
        // hasPendingResult is true while the list has any element, headers included.
        hasPendingResult.value = dralaRioItems.isNotEmpty()
    }


    /**
     * On success, the result is published and a forced reload follows, so the list shows the new
     * status. On error, the exam and REGISTER are saved for a retry.
     */
    private fun onRegisterResult(
        dralaRio: DralaRio,
        response: Resource<*>,
    ) {
        connectionStatus.value = response.status == Status.LOADING
        if (response.isSuccess()) {
            registerSuccess.value = true
            reloadExams()
        }
        if (response.isError()) {
            registerSuccess.value = false
            retryValues[dralaRio] =
                DralaRioChange.ChangeType.REGISTER
        }
    }

    private fun onRegisterSuccessChanged(success: Boolean?) {
        showResultDialog(success, DralaRioAction.REGISTER)
    }


    private fun readConfig() {
        showTabs = configProvider.shouldShowTabs()
        showNotes = configProvider.shouldShowNotes()
        showStudyTitle = configProvider.shouldShowStudyTitle()
        useGroupedPeriods = configProvider.shouldUseGroupedPeriods()
    }

    /**
     * A null result does nothing. On success, the button refreshes only when an exam is selected
     * (the detail flow) and otherwise has no action. On failure, the button retries. The texts and
     * icon come from the action type and the outcome, and the overlay binding is passed as the
     * "fullscreen_overlay" argument.
     */
    private fun showResultDialog(
        success: Boolean?,
        type: DralaRioAction,
    ) {
        if (success == null) return
        val registrationSuccess = type == DralaRioAction.REGISTER

        val description =
            if (registrationSuccess)
                R.string.exam_register_success_dialog_description
            else
                R.string.exam_deregister_success_dialog_description

        val descriptionError =
            if (registrationSuccess)
                R.string.exam_register_fail_dialog_description
            else
                R.string.exam_deregister_fail_dialog_description

        val overlay = FullscreenOverlayStateBinding()
        val onButtonClick = if (success == true) {
            if (selectedExam.value != null)
                Runnable { refreshAfterSuccess() }
            else
                null
        } else {
            Runnable { retryAfterFailure() }
        }
        overlay.setButtonTextRes(if (success) R.string.exam_registration_button_ok else R.string.exam_registration_button_fail)
        overlay.setDescriptionRes(if (success) description else descriptionError)
        overlay.setIconRes(if (success) R.drawable.ic_check_mark else R.drawable.ic_error)
        overlay.setOnButtonClick(onButtonClick)
        overlay.setDelay(0)
        overlay.setLayoutRes(R.layout.exam_registration_overlay)

        navigateToScreenWithArgs(
            R.id.FullscreenOverlay,
            false, "fullscreen_overlay", overlay
        )
    }

    /**
     * Reached only from the success overlay while an exam is selected; it emits the dismiss event
     * twice.
     */
    private fun refreshAfterSuccess() {
        dismissDialogEvent.emitEmpty()
        dismissDialogEvent.emitEmpty()
    }

    /**
     * The overlay's button does not close it, so the failure overlay is closed here. The failed
     * result is cleared, so the result observer does not show it again; the retry's
     * own result then shows in a new overlay.
     */
    private fun retryAfterFailure() {
        dismissDialogEvent.emitEmpty()
        registerSuccess.value = null
        unregisterSuccess.value = null
        return onTryAgainClicked()
    }

    /**
     * Mirrors onRegisterResult, but publishes to unregisterSuccess and stores UNREGISTER for a
     * retry.
     */
    private fun onUnregisterResult(
        dralaRio: DralaRio,
        response: Resource<*>,
    ) {
        connectionStatus.value = response.status == Status.LOADING
        if (response.isSuccess()) {
            unregisterSuccess.value = true
            reloadExams()
        }
        if (response.isError()) {
            unregisterSuccess.value = false
            retryValues[dralaRio] =
                DralaRioChange.ChangeType.UNREGISTER
        }
    }

    private fun onUnregisterSuccessChanged(success: Boolean?) {
        showResultDialog(success, DralaRioAction.UNREGISTER)
    }

    /**
     * Rows follow the order of requestedDetailScreenFields. Rebuilt whenever the selected exam or
     * the hidden-field list changes, since both feed createDetailItem.
     */
    private fun updateDetailItems() {
        detailItemsSource.value = configProvider.requestedDetailScreenFields
            .mapNotNull { createDetailItem(it) }
    }

    fun selectExam(exam: DralaRio) {
        // Must be set before updateDetailItems, which reads selectedExam.value.
        selectedExam.value = exam
        updateDetailItems()
    }

    fun setHideWhenEmptyFields(fields: Array<String>) {
        hiddenWhenEmptyFields = fields
        updateDetailItems()
    }

    /**
     * A null status gives a null code, which is in neither slot, so the result is false.
     */
    fun isOpenOrRegistered(dralaRio: DralaRio): Boolean {
        return listOf(OPEN.code, REGISTERED.code).contains(dralaRio.status?.code)
    }

    /**
     * Hiding the banner also forces a reload.
     */
    override fun hideConnectionBanner() {
        offlineBannerVisible.value = false
        loadExams(true)
    }

    /**
     * True when a reason exists and the code is UNABLE_TO_REGISTER or NONE, or when the exam is
     * REGISTERED but not deregistrationable. Example: REGISTERED with deregistrationable false
     * gives true; OPEN gives false.
     */
    fun canUnregister(dralaRioItem: DralaRio): Boolean {
        val reason = dralaRioItem.reason
        val available = dralaRioItem.status
        return when {
            !reason.isNullOrEmpty() && available?.code == UNABLE_TO_REGISTER.code -> true
            !reason.isNullOrEmpty() && available?.code == NONE.code -> true
            available?.code == REGISTERED.code && !dralaRioItem.deregistrationable -> true
            else -> false
        }
    }

    /**
     * True for either pending code, and also for any exam accepted by
     * isRegisteredAndDeregistrable.
     */
    fun isPending(dralaRioItem: DralaRio): Boolean {
        val pendingCodes = listOf(
            PENDING_REGISTRATION.code,
            PENDING_DEREGISTRATION.code
        )
        return pendingCodes.contains(dralaRioItem.status?.code)
                || isRegisteredAndDeregistrable(dralaRioItem)
    }

    /**
     * OPEN exams always pass; REGISTERED exams pass only when deregistrationable. Any other code
     * fails the first check.
     */
    fun isRegisteredAndDeregistrable(dralaRioItem: DralaRio): Boolean {
        return isOpenOrRegistered(dralaRioItem)
                && (dralaRioItem.deregistrationable
                || dralaRioItem.status?.code != REGISTERED.code)
    }

    /**
     * True for a null status or any code other than NONE.
     */
    fun hasStatus(dralaRioItem: DralaRio): Boolean {
        return (dralaRioItem.status == null
                || dralaRioItem.status?.code != NONE.code)
    }

    /**
     * OPEN is green, REGISTERED is red, and every other or null code is gray.
     */
    fun getStatusColor(dralaRioItem: DralaRio): Int {
        val availabilityId = dralaRioItem.status?.code
        val colorRes = when (availabilityId) {
            OPEN.code ->
                R.color.button_green

            REGISTERED.code ->
                R.color.result_red

            else -> R.color.disabled_gray
        }
        return ResourceUtils.getColor(colorRes)
    }

    fun shouldShowStudyName(dralaRioItem: DralaRio): Boolean {
        return (showStudyTitle && !dralaRioItem.name.isNullOrEmpty())
    }

    val getShowTabs: Boolean
        get() = showTabs

    /**
     * MY_EXAMS gives 1, ALL_EXAMS gives 2 and NO_TABS gives -1. onTabIndexSelected maps 1 back to
     * MY_EXAMS and any other index to ALL_EXAMS.
     */
    val tabIndex: Int
        get() = when (currentTab) {
            MY_EXAMS -> 1
            ALL_EXAMS -> 2
            NO_TABS -> -1
        }

    /**
     * The status text of the passed exam: its status code, and its reason where it has no own text.
     */
    fun getStatusText(dralaRioItem: DralaRio): LiveData<String> {
        // Wraps a fresh LiveData holding this exam, so it emits once when observed and never
        // updates afterwards. A REGISTERED exam that cannot be deregistered shows its reason,
        // which may be null.
        return Transformations.map(MutableLiveData(dralaRioItem)) {
            when (it.status?.code) {
                REGISTERED.code -> {
                    if (it.deregistrationable) {
                        ResourceUtils.getString(R.string.exam_registration_status_registered)
                    } else {
                        dralaRioItem.reason
                    }
                }

                OPEN.code -> {
                    ResourceUtils.getString(R.string.exam_registration_status_open)
                }

                PENDING_REGISTRATION.code -> {
                    ResourceUtils.getString(R.string.exam_registration_status_pending_registration)
                }

                PENDING_DEREGISTRATION.code -> {
                    ResourceUtils.getString(R.string.exam_registration_status_pending_deregistration)
                }

                UNABLE_TO_REGISTER.code -> {
                    dralaRioItem.reason
                }

                else -> {
                    ResourceUtils.getString(R.string.empty)
                }
            }
        }
    }


    /**
     * Example: with ["P1",a,b,"P2",c], a (index 1) is selectable, b (index 2, followed by "P2") is
     * not, and c (index 4, the last) is not. indexOf uses equals and takes the first match.
     */
    fun isSelectableItem(item: DralaRio): Boolean {
        val items: List<Any> = dralaRioItems.value ?: return false
        val index = items.indexOf(item)

        // the last item and items directly followed by a header are not selectable
        return index < items.lastIndex
                && !isHeaderAt(items, index)
    }

    /**
     * The filter is read from currentTab at call time, so tab changes must happen before this
     * call. force is passed to the repository unchanged.
     */
    fun loadExams(force: Boolean = false) {
        connectionStatus.value = true
        examsSource?.let { dralaRioItems.removeSource(it) }
        if (useGroupedPeriods) {
            dralaRioItems.addSource(
                repository.getDralaRioGroups(
                    getExamFilter(),
                    force
                ).also { examsSource = it }
            ) { this.onExamsLoaded(it) }
        } else {
            dralaRioItems.addSource(
                repository.getExamRegistrations(
                    getExamFilter(),
                    force
                ).also { examsSource = it }
            ) { this.onExamsLoadedSimple(it) }
        }
    }

    /**
     * The exam travels to the detail screen as the "exam" argument.
     */
    fun openExamDetail(exam: DralaRio) {
        navigateToScreenWithArgs(
            R.id.action_DralaRio_to_DralaRioDetail,
            false, "exam", exam
        )
    }


    fun reloadExams() {
        loadExams(true)
    }

    /**
     * OPEN registers, REGISTERED unregisters, and every other code is only logged. A null item or
     * null status is logged and ignored.
     */
    fun onRegisterButtonClicked(examItem: DralaRio?) {
        if (examItem?.status == null) {
            val message =
                className + "_onDralaRioButtonClicked() examItem or examItem.getStatus() == null"
            ErrorLogger.logError(message, NullPointerException())
            return
        }
        val examStatusCode = examItem.status?.code
        if (examStatusCode == OPEN.code) {
            registerExam(examItem)
        } else if (examStatusCode == REGISTERED.code) {
            unregisterExam(examItem)
        } else {
            val message =
                (className
                        + "Unable to determine status code for dralaRio item. examItem.getAvailability().getCode()="
                        + examItem.status?.code)
            ErrorLogger.logError(message, IllegalArgumentException(message))
        }
    }

    /**
     * Unlike reloadExams, this load is not forced.
     */
    fun refresh() {
        loadExams()
    }

    /**
     * Retry button clicked in error/info screen
     */
    fun onTryAgainClicked() {
        // Nothing was stored by a failed register or unregister, so there is nothing to repeat.
        if (retryValues.dralaRio == null) {
            val message =
                (className
                        + "_onTryAgainButtonClicked() dralaRioRetryValues, dralaRioRetryValues.getType() or dralaRioRetryValues.getDralaRio() == null, dralaRioRetryValues: "
                        + retryValues)
            ErrorLogger.logError(message, NullPointerException())
            return
        }

        // Dispatches on the stored change type; the elvis returns exit without action if the exam
        // is null at that point.
        when (retryValues.type) {
            DralaRioChange.ChangeType.REGISTER ->
                registerExam(
                    retryValues.dralaRio ?: return
                )
            DralaRioChange.ChangeType.UNREGISTER ->
                unregisterExam(
                    retryValues.dralaRio ?: return
                )
            DralaRioChange.ChangeType.VALUES_NOT_SET -> {
                val message =
                    className + "_onTryAgainClicked: dralaRioRetryValues not set. This should never happen!"
                ErrorLogger.logError(message, IllegalStateException(message))
            }

            else -> {}
        }
    }

    /**
     * The observer is attached before the source, so the first result already reaches
     * showResultDialog. Each call adds the repository's LiveData as a source of registerSuccess.
     */
    fun registerExam(dralaRio: DralaRio) {
        registerSuccess.observeForever(registerResultObserver)
        connectionStatus.value = true
        registerSuccess.addSource(repository.registerForExam(dralaRio)) {
            onRegisterResult(dralaRio, it)
        }
    }

    /**
     * Every start triggers a non-forced load with the current filter.
     */
    override fun onStart() {
        loadExams()
    }

    fun unregisterExam(dralaRio: DralaRio) {
        unregisterSuccess.observeForever(unregisterResultObserver)
        connectionStatus.value = true
        unregisterSuccess.addSource(repository.unregisterFromExam(dralaRio)) {
            onUnregisterResult(dralaRio, it)
        }
    }

    /**
     * Detaches the observers that were added with observeForever, which would otherwise outlive
     * the view model.
     */
    override fun onCleared() {
        super.onCleared()
        dralaRioItems.removeObserver(contentObserver)
        registerSuccess.removeObserver(registerResultObserver)
        unregisterSuccess.removeObserver(unregisterResultObserver)
    }


    /**
     * Position 1 selects MY_EXAMS and every other position selects ALL_EXAMS; the reload then uses
     * the new filter.
     */
    override fun onTabIndexSelected(pos: Int) {
        currentTab = if (pos == 1) MY_EXAMS else ALL_EXAMS
        loadExams()
    }
}
