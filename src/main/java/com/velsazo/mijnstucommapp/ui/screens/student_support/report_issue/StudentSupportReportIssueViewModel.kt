/*
 * Holds the state of the issue report form and drives its side flows. Categories come from
 * StudentSupportRepository through a MediatorLiveData. The chosen category, the description and
 * the attachment path are written into one IssueRequestModel, which is mutated in place and then
 * set again so that observers fire. Attaching an image runs as a chain of single events that the
 * activity answers: a dialog button, then the camera check or storage permission, then the camera
 * permission, then an intent, with results coming back through the on-callbacks. Submitting sends
 * the model and shows a success or failure fullscreen overlay.
 */
package com.velsazo.mijnstucommapp.ui.screens.student_support.report_issue

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.dialog.ModalDialogBuilder
import app.enums.IssueReportResult
import app.overlay.FullscreenOverlayStateBinding
import app.repository.StudentSupportRepository
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import app.ui.SingleEventLiveData
import com.velsazo.mijnstucommapp.data.config.ConfigProviderStudentSupport
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.student_support.Category
import com.velsazo.mijnstucommapp.models.student_support.IssueRequestModel
import com.velsazo.stucommdemo.R
import java.io.File

class StudentSupportReportIssueViewModel : BaseViewModel() {
    private val studentSupport = StudentSupportRepository()
    private val config = ConfigProviderStudentSupport()

    /**
     * Filled by each loadCategories call, which adds the repository's LiveData as a new source.
     */
    val categories = MediatorLiveData<List<Category>>()
    val issueRequestModel = MutableLiveData(IssueRequestModel())
    /**
     * Index of the current pick within categories; it is -1 if the picked item isn't in the list.
     */
    val selectedIndex = MutableLiveData<Int?>(null)

    /**
     * Each event only signals a step: the Any payload carries nothing, and the activity reacts to
     * the emission itself.
     */
    val cameraCheckEvent = SingleEventLiveData<Any>()
    val cameraPermissionEvent = SingleEventLiveData<Any>()
    val storagePermissionEvent = SingleEventLiveData<Any>()
    val cameraIntentEvent = SingleEventLiveData<Any>()
    val galleryIntentEvent = SingleEventLiveData<Any>()

    init {
        loadCategories(false)
    }

    /**
     * Called from init, onStart and hideConnectionBanner, with refresh true only after the
     * connection banner is hidden. connectionStatus mirrors whether each response is LOADING, and
     * a list with exactly one category is selected automatically.
     */
    private fun loadCategories(refresh: Boolean) {
        connectionStatus.value = true
        val source = studentSupport.getCategories(refresh)
        categories.addSource(source) { response ->
            connectionStatus.value = response.status == Status.LOADING

            if (response.isSuccess) {
                categories.value = response.data
                response.data?.let { categoryList ->
                    if (categoryList.size == 1) selectCategory(categoryList[0])
                }
            }
        }
    }

    private fun submitIssue() {
        // Nothing is sent if the model is missing.
        val issue = issueRequestModel.value ?: return
        analytics.logEvent("student_support_report_issue")
        connectionStatus.value = true
        // Only a non-null response ends the loading state; a null error field counts as success.
        studentSupport.submitIssue(issue) { response ->
            response?.let {
                connectionStatus.value = false
                if (it.error == null) showOverlay(IssueReportResult.ISSUE_REPORT_SUCCESS)
                else showOverlay(IssueReportResult.ISSUE_REPORT_FAILED)
            }
        }
    }

    /**
     * Builds a new mapped LiveData on each call, which is true only for two or more categories.
     */
    fun getHasMultipleCategories(): LiveData<Boolean> {
        return Transformations.map(categories) { it.size > 1 }
    }

    private fun showOverlay(result: IssueReportResult) {
        val fullscreenOverlay = FullscreenOverlayStateBinding().apply {
            setLayoutRes(R.layout.student_support_issue_report_overlay)
            setBackgroundColor(config.overlayBackgroundColor)
            setTextColor(config.overlayTextColor)
            when (result) {
                // The success button emits splashCompleteEvent, while the failure button only
                // dismisses the overlay.
                IssueReportResult.ISSUE_REPORT_SUCCESS -> {
                    setButtonAction { splashCompleteEvent.emitEmpty() }
                    setImageRes(R.drawable.ic_succes)
                    setDescriptionRes(R.string.student_support_report_issue_overlay_succes_description)
                    setTitleRes(R.string.student_support_report_issue_overlay_succes_title)
                    setButtonTextRes(R.string.student_support_report_issue_overlay_succes_button)
                }

                else -> {
                    setButtonAction { dismissDialogEvent.emitEmpty() }
                    setDescriptionRes(R.string.student_support_report_issue_overlay_failed_description)
                    setTitleRes(R.string.student_support_report_issue_overlay_failed_title)
                    setImageRes(R.drawable.ic_error_presence_registration)
                    setButtonTextRes(R.string.student_support_report_issue_overlay_failed_button)
                }
            }
        }

        navigateToScreenWithArgs(R.id.FullscreenOverlay, false, "fullscreen_overlay", fullscreenOverlay)
    }

    override fun onStart() {
        loadCategories(false)
    }

    fun showAttachmentDialog() {
        val dialog = ModalDialogBuilder().apply {
            setCancelable(true)
            setTitleRes(R.string.student_support_report_issue_overlay_attachment_dialog_title)
            setDescriptionRes(R.string.student_support_report_issue_overlay_attachment_dialog_description)
            setFirstButtonTextRes(R.string.student_support_report_issue_use_camera)
            // The camera button starts at the hardware check and the gallery button at the storage
            // permission; the activity carries each chain on from there.
            setFirstButtonAction { cameraCheckEvent.emitEmpty() }
            setSecondButtonTextRes(R.string.student_support_report_issue_use_gallery)
            setSecondButtonAction { storagePermissionEvent.emitEmpty() }
        }

        navigateToScreenWithArgs(R.id.ModalDialog, false, "modal_dialog", dialog)
    }

    /**
     * Denials, and a device without a camera, post a string resource id to tabSelectedEvent
     * instead of continuing the chain.
     */
    fun onCameraPermissionDenied() {
        tabSelectedEvent.value = R.string.student_support_report_issue_camera_permission_not_granted
    }

    fun onCameraPermissionGranted() = cameraIntentEvent.emitEmpty()

    /**
     * Also called from loadCategories for a single-item list. It writes the id and name into the
     * model in place and then reassigns value so observers see the change; the setters below
     * follow the same pattern.
     */
    fun selectCategory(item: Category) {
        if (!categories.value.isNullOrEmpty()) {
            selectedIndex.value = categories.value?.indexOf(item)
        }
        if (issueRequestModel.value != null) issueRequestModel.apply {
            value = value?.apply {
                this.categoryId = item.id.toString()
                title = item.name.toString()
            }
        }
    }

    fun updateDescription(description: CharSequence) {
        if (issueRequestModel.value != null) issueRequestModel.apply {
            value = value?.apply {
                this.description = description.toString()
            }
        }
    }

    fun onCameraAvailable() = cameraPermissionEvent.emitEmpty()

    fun onNoCamera() {
        tabSelectedEvent.value = R.string.student_support_report_issue_has_no_camera
    }

    fun onAttachmentSaved(imageFile: File) {
        if (issueRequestModel.value != null) issueRequestModel.apply {
            value = value?.apply {
                attachment = imageFile.absolutePath
            }
        }
    }

    fun clearAttachment() {
        if (issueRequestModel.value != null) issueRequestModel.apply {
            // Clears only the stored path; the PNG the activity wrote stays in filesDir.
            value = value?.apply {
                attachment = ""
            }
        }
    }

    fun onStoragePermissionDenied() {
        tabSelectedEvent.value = R.string.student_support_report_issue_storage_permission_not_granted
    }

    fun onStoragePermissionGranted() = galleryIntentEvent.emitEmpty()

    fun onSubmit() = submitIssue()

    /**
     * Requires a non-empty description and a non-empty categoryId, which selectCategory sets.
     */
    private fun isSubmitEnabled(loading: Boolean?, model: IssueRequestModel?) =
        loading == true && model != null && model.description.isNotEmpty() && model.categoryId.isNotEmpty()

    /**
     * The getter builds a fresh combined LiveData on every access, so each caller gets its own
     * instance.
     */
    val submitEnabled: LiveData<Boolean>
        get() = LiveDataCombiner.combine(isLoading, issueRequestModel) { loading, model -> isSubmitEnabled(loading, model) }

    /**
     * Hiding the banner forces a refresh from the repository instead of repeating the earlier
     * non-refresh load.
     */
    override fun hideConnectionBanner() {
        offlineBannerVisible.value = false
        loadCategories(true)
    }
}
