/*
 * Tracks whether the student has an absence report and whether one may be submitted, and reduces
 * that to one of four notice states. loadAbsence makes a repository fetch the only source of
 * absenceReport. onFetchResult and handleResponse then set absenceReport and showNoReport from the
 * status, the data, the HTTP Allow header and the error code. getNoticeState combines these with
 * isLoading and the offline flag. A submit confirmed in the dialog feeds a repository call into
 * retryTrigger, and a success stores an empty report.
 */
package com.velsazo.mijnstucommapp.ui.screens.absence

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.dialog.ModalDialogBuilder
import app.resource.Resource
import app.repository.AbsenceRepository
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import com.velsazo.mijnstucommapp.models.absence.AbsenceReport
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.stucommdemo.R

class AbsenceViewModel : BaseViewModel() {

    /**
     * Holds the first report returned, or null. Any non-null value makes the notice
     * CALLED_IN_SICK, including the empty report set after a successful submit.
     */
    val absenceReport = MediatorLiveData<AbsenceReport>()
    /**
     * Remembers the fetch now attached to absenceReport, so the next load can detach it and only
     * the newest fetch writes the value.
     */
    private var absenceSource: LiveData<*>? = null
    // kept in a field so that onCleared removes the same instance that was registered
    private val retryObserver = Observer<Int>(tabSelectedEvent::setValue)
    /**
     * Observed forever so this mediator stays active; without an active observer the sources added
     * in reportAbsence would never deliver to onAbsenceCall.
     */
    private val retryTrigger = MediatorLiveData<Int>().also { lastValue ->
        lastValue.observeForever(retryObserver)
    }
    val showNoReport = MutableLiveData<Boolean>()

    private val repository = AbsenceRepository()

    init {
        refreshIfEmpty()
    }

    private fun refreshIfEmpty() {
        if (isDemoLogin().not()) {
            loadAbsence()
        }
    }

    /**
     * When reporting is allowed, the report is cleared and showNoReport is false, which gives
     * DONT_SHOW. Otherwise the first list element becomes the report, or null for missing or empty
     * data, and showNoReport is true.
     */
    private fun handleResponse(call: Resource<List<AbsenceReport>>) = when {
        canReportAbsence(call) -> {
            absenceReport.setValue(null)
            showNoReport.setValue(false)
        }
        else -> {
            if (call.hasData()) {
                val absences = call.data!!
                if (absences.isNotEmpty()) {
                    absenceReport.setValue(absences[0])
                } else {
                    absenceReport.setValue(null)
                }
            } else {
                absenceReport.setValue(null)
            }
            showNoReport.setValue(true)
        }
    }

    /**
     * For example, Allow "GET, POST" with an empty list gives true, while the same header with one
     * report gives false.
     */
    private fun canReportAbsence(call: Resource<List<AbsenceReport>>): Boolean {
        if (!hasResponseBody(call)) {
            return false
        }
        val allow = call.response!!.headers().get("Allow")
        return (allow?.contains("POST") ?: false) && isNoAbsenceResult(call)
    }

    fun isNoAbsenceResult(call: Resource<List<AbsenceReport>>) =
        if (call.hasData()) { call.hasData() && call.data!!.isEmpty() } else true

    fun hasResponseBody(call: Resource<List<AbsenceReport>>) =
        (call.status == Status.RESPONSE && call.response?.headers() != null)

    fun getNoticeState() = LiveDataCombiner.combine3(absenceReport, isLoading, showNoReport) {
            report, _, noReportPossible -> computeNoticeState(report, noReportPossible)
    }

    /**
     * Offline wins over a report, and a report wins over a refusal. With a null report,
     * noReportPossible true gives NOT_ALLOWED, and false or null gives DONT_SHOW.
     */
    private fun computeNoticeState(
        report: AbsenceReport?,
        noReportPossible: Boolean?
    ) = when {
        isOffline() -> AbsenceState.NO_INTERNET
        report != null -> AbsenceState.CALLED_IN_SICK
        true == noReportPossible -> AbsenceState.NOT_ALLOWED
        else -> AbsenceState.DONT_SHOW
    }

    enum class AbsenceState(val titleRes: Int?, val subTitleRes: Int?) {
        NO_INTERNET(titleRes = null, subTitleRes = R.string.fragment_absence_no_internet),
        CALLED_IN_SICK(titleRes = R.string.absence_confirmed_title, subTitleRes = R.string.absence_confirmed_sub_title),
        NOT_ALLOWED(titleRes = null, subTitleRes = R.string.absence_currently_not_possible),
        DONT_SHOW(titleRes = null, subTitleRes = null),
    }

    fun showSickDialog() {
        val dialog = ModalDialogBuilder().apply {
            titleRes = R.string.absence_dialog_title
            messageRes = R.string.absence_dialog_message
            negativeButtonRes = R.string.dialog_cancel
            positiveButtonRes = R.string.dialog_ok
            positiveAction = { retryFromDialog() }
        }
        navigateToScreenWithArgs(R.id.action_Absence_to_ModalDialog, false, "modal_dialog", dialog)
    }

    fun reload() {
        refreshIfEmpty()
    }

    private fun retryFromDialog() {
        reportAbsence()
    }

    fun reportAbsence() {
        connectionStatus.setValue(true)
        // Each call adds a new repository LiveData as another source of retryTrigger.
        retryTrigger.addSource(repository.submitAbsenceDescription(), this::onAbsenceCall)
    }

    private fun onAbsenceCall(call: Resource<Void>) {
        connectionStatus.setValue(call.status == Status.LOADING)
        when {
            call.isSuccess -> absenceReport.setValue(AbsenceReport())
            call.isError -> showErrorDialog()
        }
    }

    fun showErrorDialog() {
        val dialog = ModalDialogBuilder().apply {
            titleRes = R.string.dialog_title_oops
            messageRes = R.string.error_occurred
            negativeButtonRes = R.string.dialog_cancel
        }
        navigateToScreenWithArgs(R.id.action_Absence_to_ModalDialog, false, "modal_dialog", dialog)
    }

    override fun onStart() {
        refreshIfEmpty()
    }

    override fun hideConnectionBanner() {
        when {
            isDemoLogin() -> {
                absenceReport.setValue(null)
                connectionStatus.setValue(false)
            }
            else -> {
                offlineBannerVisible.setValue(false)
                loadAbsence()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        retryTrigger.removeObserver(retryObserver)
    }

    fun loadAbsence() {
        connectionStatus.setValue(true)
        // Detaching the previous fetch stops an older, slower response from overwriting a newer
        // one.
        absenceSource?.let { absenceReport.removeSource(it) }
        val source = repository.getAbsenceReport()
        absenceSource = source
        absenceReport.addSource(source, this::onFetchResult)
    }

    private fun onFetchResult(
        call: Resource<List<AbsenceReport>>?
    ) {
        if (call == null) {
            return
        }
        connectionStatus.setValue(call.status == Status.LOADING)

        when {
            call.isSuccess -> handleResponse(call)
            call.isError -> {
                // A 403 counts as a refusal, and setting showNoReport true gives NOT_ALLOWED. Any
                // other error leaves the notice at DONT_SHOW unless the device is offline.
                if (call.error?.code() == 403) {
                    absenceReport.setValue(null)
                    showNoReport.setValue(true)
                } else if (call.isError) {
                    absenceReport.setValue(null)
                    showNoReport.setValue(false)
                }
            }
        }
    }

    companion object
}
