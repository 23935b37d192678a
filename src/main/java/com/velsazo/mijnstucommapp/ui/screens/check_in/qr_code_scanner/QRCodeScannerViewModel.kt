/*
 * Runs the QR check-in flow. Every URL from a scan or an intent goes into urlInput, which starts a
 * check-in request through SpaceRegistrationRepository, and the response selects an overlay or a
 * dialog. The camera start chain is a set of single-shot events that the activity turns into a
 * feature check, a permission check and the camera setup. Each request's LiveData is added as a
 * source of the registrationLiveData mediator, whose empty forever-observer keeps those sources
 * active so their callbacks run. A 400 error offers to unregister. A successful unregister
 * publishes the matching stored registration through selectedRegistration and then goes to the
 * main screen.
 */
package com.velsazo.mijnstucommapp.ui.screens.check_in.qr_code_scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.velsazo.mijnstucommapp.models.check_in.CheckInOverlayType
import com.velsazo.mijnstucommapp.models.check_in.SpaceRegistration
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.storage.FileLocalStorage
import com.velsazo.stucommdemo.R
import app.dialog.ModalDialogBuilder
import app.overlay.FullscreenOverlayStateBinding
import com.velsazo.mijnstucommapp.models.check_in.RegistrationStatus
import app.repository.SpaceRegistrationRepository
import app.ui.BaseViewModel
import app.ui.SingleEventLiveData
import app.util.ResourceUtils

class QRCodeScannerViewModel: BaseViewModel() {

    private val registrationLiveData = MediatorLiveData<SpaceRegistration>()
    private val urlInput = MutableLiveData<String>()
    val urlLiveData: LiveData<String> = urlInput
    /**
     * Carries the approved registration so the activity can schedule its alarm.
     */
    val checkInSuccessEvent = SingleEventLiveData<SpaceRegistration>()
    /**
     * Carries the stored registration found by unregisterCheckIn so the activity can cancel its
     * alarm. It is set to null when no stored registration matches.
     */
    val selectedRegistration = SingleEventLiveData<SpaceRegistration>()

    val cameraFeatureEvent = SingleEventLiveData<Any>()
    val cameraOpenEvent = SingleEventLiveData<Any>()
    val permissionEvent = SingleEventLiveData<Any>()

    private val repository = SpaceRegistrationRepository()

    init {
        cameraFeatureEvent.emitEmpty()

        // Every value posted, including a repeat of the same URL, starts a new check-in request.
        urlLiveData.observeForever { submitCheckIn(it) }
        // an active observer keeps the mediator's sources subscribed
        registrationLiveData.observeForever { }
    }

    //region QR SCAN

    private fun submitCheckIn(url: String) {
        isLoading.value = true
        // Each call adds another source. The repository LiveData can emit more than once, and
        // isLoading stays true while the status is LOADING.
        registrationLiveData.addSource(repository.getSpaceRegistrationByUrl(url)) { response ->
            isLoading.value = response.status == Status.LOADING
            when {
                // The status is upper-cased before comparison, so "approved" matches APPROVED. Any
                // other status, or a null one, shows the too-crowded overlay.
                response.isSuccess && response.hasData() -> if (response.data?.status?.uppercase() == RegistrationStatus.APPROVED.name) {
                    registrationLiveData.value = response.data
                    checkInSuccessEvent.value = response.data
                    showRegisterOverlay(CheckInOverlayType.CHECK_IN_SUCCESS, response.data)
                } else {
                    showRegisterOverlay(CheckInOverlayType.CHECK_IN_TOO_CROWDED, response.data)
                }
                response.isError -> when {
                    // A 400 status code opens the unregister dialog, and any other error shows the
                    // failed overlay. A response that is neither an error nor a success with data
                    // only updates isLoading.
                    response.error?.statusCode == 400 -> showUnregisterDialog(url)
                    else -> showRegisterOverlay(CheckInOverlayType.CHECK_IN_FAILED, null)
                }
            }
        }
    }

    private fun showRegisterOverlay(modelOverLayType: CheckInOverlayType, checkedIn: SpaceRegistration?) {
        // The close button runs onPrimaryAction. On success it emits splashCompleteEvent, and in
        // the other cases it navigates to the main screen. The space name in the description is
        // null for the failed case.
        navigateToScreenWithArgs(R.id.FullscreenOverlay, false, "fullscreen_overlay", FullscreenOverlayStateBinding().apply {
            layoutRes = R.layout.qr_code_scanner_register_overlay
            buttonTextRes = R.string.dialog_close
            when (modelOverLayType) {
                CheckInOverlayType.CHECK_IN_SUCCESS -> {
                    onPrimaryAction = { splashCompleteEvent.emitEmpty() }
                    iconRes = R.drawable.ic_check_mark
                    description = ResourceUtils.getString(R.string.check_in_qr_code_register_success_description, checkedIn?.space?.name)
                }
                CheckInOverlayType.CHECK_IN_TOO_CROWDED -> {
                    onPrimaryAction = { navigateToScreenWithArgs(R.id.Main) }
                    iconRes = R.drawable.ic_error
                    description = ResourceUtils.getString(R.string.check_in_qr_code_register_too_crowded_description, checkedIn?.space?.name)
                }
                CheckInOverlayType.CHECK_IN_FAILED -> {
                    onPrimaryAction = { navigateToScreenWithArgs(R.id.Main) }
                    iconRes = R.drawable.ic_error
                    description = ResourceUtils.getString(R.string.check_in_qr_code_register_failed_description)
                }
                else -> {
                    val message = className + "_showRegisterCheckInStatusDialog() - could not find modelOverLayType: $modelOverLayType"
                    logger.logError(message, IllegalStateException(message))
                }
            }
        })
    }

    private fun showUnregisterDialog(url: String) {
        navigateToScreenWithArgs(R.id.ModalDialog, false, "modal_dialog", (ModalDialogBuilder().apply {
            titleRes = R.string.check_in_qr_code_unregister_dialog_title
            messageRes = R.string.check_in_qr_code_unregister_dialog_description
            positiveRes = R.string.dialog_ok
            onPositive = { unregisterCheckIn(url) }
            negativeRes = R.string.dialog_cancel
            onNegative = { splashCompleteEvent.emitEmpty() }
        }))
    }

    private fun unregisterCheckIn(url: String) {
        isLoading.value = true
        registrationLiveData.addSource(repository.deleteSpaceRegistrationByUrl(url)) { response ->
            response?.let {
                isLoading.value = it.status == Status.LOADING
                when {
                    it.isSuccess -> {
                        val list = FileLocalStorage.getInstance().spaceRegistrations
                        // The space id is the last path segment, so "a/b/42" gives 42. A
                        // non-numeric segment gives no space id.
                        val spaceId = url.substring(url.lastIndexOf('/') + 1).toIntOrNull()
                        // Takes the first locally stored registration with that space id. If there
                        // is no match, or the id is null, the value is null.
                        selectedRegistration.value = list.firstOrNull { registration -> registration.space.id == spaceId }
                        navigateToScreenWithArgs(R.id.Main)
                    }
                    else -> splashCompleteEvent.emitEmpty()
                }
            }
        }
    }
    //endregion

    //region NATIVE FUNCTIONS
    fun onQrScanned(url: String) {
        // Scans and intent URLs share urlInput, so both go through the same submitCheckIn path.
        urlInput.value = url
    }

    fun onIntentUrlReceived(url: String) {
        urlInput.value = url
    }

    fun onCameraPermissionGranted() {
        permissionEvent.emitEmpty()
    }

    fun onCloseScanner() {
        splashCompleteEvent.emitEmpty()
    }

    fun onCameraAvailable() {
        cameraOpenEvent.emitEmpty()
    }

    fun showNoCamera() {
        // Posts the message's string resource id through tabSelectedEvent, which is inherited from
        // BaseViewModel.
        tabSelectedEvent.value = R.string.check_in_qr_code_no_camera_available
    }

    fun showNoCameraPermission() {
        tabSelectedEvent.value = R.string.check_in_qr_code_no_camera_permission
    }

    //endregion
}
