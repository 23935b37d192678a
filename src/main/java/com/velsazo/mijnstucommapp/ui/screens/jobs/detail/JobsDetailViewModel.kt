/*
 * Backs a job detail screen. loadJobDetails collects the repository flow for one job, turns each
 * success or error into a UiState and caches the vacancy from a success. hasContactOptions and
 * hasWebApply are derived from that state and start as false. Apply and contact-email clicks first
 * check for a demo login, which opens a modal dialog instead. Otherwise apply posts the cached
 * vacancy as a one-shot event, and contact results are shown in a success or failure dialog.
 */
package com.velsazo.mijnstucommapp.ui.screens.jobs.detail

import androidx.lifecycle.viewModelScope
import app.repository.JobsRepository
import app.ui.BaseViewModel
import app.ui.SingleEventLiveData
import app.ui.TabSelectionCallback
import app.ui.UiState
import app.util.ErrorLogger
import app.util.IntentUtils
import app.util.ResourceUtils
import tabs.JobsDetailTab
import com.velsazo.mijnstucommapp.models.jobs.contact_me.ContactOptions
import com.velsazo.mijnstucommapp.models.jobs.contact_me.ContactRequestResult
import com.velsazo.mijnstucommapp.models.jobs.vacancy.Vacancy
import com.velsazo.stucommdemo.R
import app.dialog.ModalDialogBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class JobsDetailViewModel(private val jobsRepository: JobsRepository = JobsRepository(), private val commonIntentsUtil: IntentUtils = IntentUtils) :
    BaseViewModel(), TabSelectionCallback {
    private var jobId: Int? = null
    private val _tab = MutableStateFlow(JobsDetailTab.JOB_INFO)
    val tab: StateFlow<JobsDetailTab> = _tab
    /**
     * Holds the vacancy from the most recent success; it stays null until the first success and is
     * kept after a later error.
     */
    private var vacancy: Vacancy? = null
    private val _vacancyUiState = MutableStateFlow<UiState<Vacancy>>(UiState(UiState.UiStatus.LOADING))
    val vacancyUiState: StateFlow<UiState<Vacancy>> = _vacancyUiState
    /**
     * True only when some contact option has id 1, 2 or 3. For example, ids [4, 2] give true,
     * while null data or an empty list give false.
     */
    val hasContactOptions = vacancyUiState.map { state -> !state.data?.contactOptions?.filter { it.id in 1..3 }.isNullOrEmpty() }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * Both conditions must hold: a contact option with the web-apply id and a non-empty applyLink.
     * A matching option with an empty link still gives false.
     */
    val hasWebApply = vacancyUiState.map {
        state -> !state.data?.contactOptions?.filter { it.id == ContactOptions.WEB_APPLY_LINK.id }.isNullOrEmpty() &&
            !state.data?.applyLink.isNullOrEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)


    /**
     * Show the success or failure dialog after a contact request
     */
    private fun showContactSentDialog(success: Boolean) {
        // The builder is configured here and then passed as the navigation args, so the dialog
        // screen reads its title, texts and click handlers from it.
        ModalDialogBuilder().apply {
            setTitle(
                if (success) {
                    R.string.jobs_detail_contact_sent_dialog_title_success
                } else {
                    R.string.jobs_detail_contact_sent_dialog_title_failed
                }
            )

            setDescription(
                if (success) {
                    R.string.jobs_detail_contact_sent_dialog_description_success
                } else {
                    R.string.jobs_detail_contact_sent_dialog_description_failed
                }
            )

            setPositiveButton(R.string.dialog_ok)

            // Clearing the pending dialog on OK lets the same key be used by a later dialog.
            setOnPositiveClick {
                clearPendingDialog()
            }

            setCancelable(false)
            navigateToScreenWithArgs(
                id = R.id.ModalDialog,
                navigatedViaBottomBar = false,
                key = "modal_dialog",
                args = this
            )
        }
    }



    /**
     * Offers to open an email instead of performing the blocked action in a demo login.
     */
    private fun showDemoAppDialog() {
        ModalDialogBuilder().apply {
            setTitle(R.string.talent_detail_demo_app_dialog_title)
            setDescription(R.string.talent_detail_demo_app_dialog_description)
            setPositiveButton(R.string.talent_detail_demo_app_dialog_positive_button)
            setOnPositiveClick { openEmailFromDialog() }
            setNegativeButton(R.string.dialog_cancel)
            navigateToScreenWithArgs(
                id = R.id.action_TalentDetail_to_ModalDialog,
                navigatedViaBottomBar = false,
                key = "modal_dialog",
                args = this
            )
        }
    }

    /**
     * Handle 'ok' from the dialog shown for a demo app
     */
    private fun openEmailFromDialog() {
        // The address comes from a string resource, not from the vacancy.
        IntentUtils.openEmail(ResourceUtils.getString(R.string.general_email_address))
    }

    /**
     * Only SUCCESS and ERROR show a dialog. Any other value is just logged with an exception
     * attached.
     */
    fun onContactRequestResult(contactRequestResult: ContactRequestResult) {
        when (contactRequestResult) {
            ContactRequestResult.SUCCESS -> {
                showContactSentDialog(true)
            }

            ContactRequestResult.ERROR -> {
                showContactSentDialog(false)
            }

            else -> {
                val errorMessage =  className + "onContactRequestResult: Illegal value: " +
                    "$contactRequestResult. This should never happen. Inspection required!"

                ErrorLogger.logError(errorMessage, IllegalStateException(errorMessage))
            }

        }

    }

    fun openWebsite(url: String) {
        commonIntentsUtil.openUrl(url)
    }

    fun onContactEmailClick(email: String) {
        // In a demo login the given address is ignored and the demo dialog is shown instead.
        if (isDemoLogin()) {
            showDemoAppDialog()
        } else {
            commonIntentsUtil.openEmail(email)
        }
    }

    /**
     * Unlike onContactEmailClick, this does no demo-login check.
     */
    fun sendEmail(email: String) {
        commonIntentsUtil.openEmail(email)
    }

    fun onApplyClick() {
        if (isDemoLogin()) {
            showDemoAppDialog()
        } else {
            // Before any successful load, vacancy is null and the click posts nothing.
            vacancy?.let {
                applyEvent.postValue(it)
            }

        }
    }

    /**
     * Delivers each vacancy once to its observer. postValue allows posting from any thread.
     */
    val applyEvent = SingleEventLiveData<Vacancy>()

    override fun onTabIndexSelected(index: Int) {
        // Index 0 maps to JOB_INFO. Every other index, including negative ones, maps to
        // COMPANY_INFO.
        _tab.value = if(index == 0) {
            JobsDetailTab.JOB_INFO
        } else {
            JobsDetailTab.COMPANY_INFO
        }

    }

    fun loadJobDetails(id: Int) {
        jobId = id

        // Each call starts a new collector in viewModelScope. collectLatest cancels the handling
        // of an emission if a newer one arrives first.
        viewModelScope.launch {
            jobsRepository.getJobById(id).collectLatest { resource ->

                if (resource.isSuccess) {
                    _vacancyUiState.value = UiState(UiState.UiStatus.SUCCESS, data = resource.data)
                    vacancy = resource.data
                }

                if (resource.isError) {
                    // The error case replaces the state with a placeholder but leaves vacancy
                    // untouched, so onApplyClick can still post an earlier result.
                    _vacancyUiState.value = UiState(UiState.UiStatus.SHOW_PLACEHOLDER, placeHolder = UiState.PlaceHolder())
                }

            }
        }
    }

}
