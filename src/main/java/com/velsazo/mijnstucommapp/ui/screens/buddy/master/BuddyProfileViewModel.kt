/*
 * Holds the editable buddy profile for its screen. On creation it collects the repository's
 * profile flow. Every edit, photo choice or removal publishes a changed copy through
 * mutableProfile, and the derived LiveData fields (image flag, status icon and text, active state,
 * hasChanges) recompute from each published profile. currentProfile keeps the last loaded or saved
 * version, so hasChanges turns true only when the edited profile is active, complete and differs
 * from it. submit sends the edited fields to the repository and, on success, makes the response
 * the new saved state, while dialog choices and camera steps reach the view as one-shot events.
 */
package com.velsazo.mijnstucommapp.ui.screens.buddy.master

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.repository.BuddyRepository
import app.ui.BaseViewModel
import app.ui.SingleEventLiveData
import app.ui.combine
import app.util.ResourceUtils
import app.util.ViewUtils
import com.velsazo.mijnstucommapp.models.buddy.BuddyProfile
import com.velsazo.mijnstucommapp.models.buddy.BuddyProfileFields
import com.velsazo.mijnstucommapp.models.buddy.BuddyProfileRequest
import com.velsazo.mijnstucommapp.models.buddy.isInactive
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.stucommdemo.R
import app.dialog.ModalDialogBuilder
import kotlinx.coroutines.launch
import java.io.File

class BuddyProfileViewModel(
	private val repository: BuddyRepository = BuddyRepository(),
) : BaseViewModel() {
	/**
	 * Last profile loaded from or saved to the repository. It stays null when loading falls back
	 * to an empty profile, so any published profile then counts as different.
	 */
	private var currentProfile: BuddyProfile? = null

	/**
	 * One-shot signals to the view, each emitted without a payload; the dialog actions and the
	 * public notify and capture methods below raise them.
	 */
	val cameraEvent = SingleEventLiveData<Any>()
	val cameraReadyEvent = SingleEventLiveData<Any>()
	val galleryEvent = SingleEventLiveData<Any>()
	val photoCaptureEvent = SingleEventLiveData<Any>()
	val removePhotoEvent = SingleEventLiveData<Any>()

	//exposed fields
	val loading = MutableLiveData(false)
	private val mutableProfile = MutableLiveData<BuddyProfile>()
	val profile: LiveData<BuddyProfile> = mutableProfile
	private val isComplete: LiveData<Boolean> = Transformations.map(profile) { isProfileComplete(it) }

	// true when the profile has an image URL or a local attachment
	val hasNoImage: LiveData<Boolean> = Transformations.map(profile) { isImageEmpty(it) }
	/**
	 * An inactive profile shows the warning badge even when it has a photo; 0 stands for no icon
	 * when a photo exists.
	 */
	val statusIcon: LiveData<Int> =
		Transformations.map(profile) { computeStatusIcon(it) }

	val statusText: LiveData<Int> =
		Transformations.map(profile) { computeStatusText(it) }

	val isActive: LiveData<Boolean> = Transformations.map(profile) { isActiveProfile(it) }
	/**
	 * The last step compares the published profile with currentProfile using !=. Right after a
	 * successful submit both refer to the same response object, so the result is false until the
	 * next edit.
	 */
	val hasChanges: LiveData<Boolean> =
		isActive.combine(isComplete) { active, complete ->
			active && complete
		}.combine(profile) { isActiveAndComplete, currentProfile ->
			isActiveAndComplete && currentProfile != this.currentProfile
		}

	init {
		loadProfile()
	}

	private fun removePhoto() {
		val updatedProfile = profile.value?.copy()
		updatedProfile?.let {
			it.attachment = null
			it.imageUrl = null
		}
		// Publishing the copy makes the mapped LiveData fields recompute.
		mutableProfile.value = updatedProfile
	}

	private fun isImageEmpty(profile: BuddyProfile) =
		!profile.imageUrl.isNullOrBlank() || !profile.attachment.isNullOrEmpty()

	/**
	 * The telephone needs at least ten characters, so "0612345678" passes and "061234567" fails.
	 * The !! cannot throw, because the blank check before it short-circuits on null.
	 */
	private fun isProfileComplete(profile: BuddyProfile) =
		!profile.name.isNullOrBlank() &&
				!profile.email.isNullOrBlank() &&
				!profile.telephone.isNullOrBlank() &&
				profile.telephone!!.length >= 10 &&
				!profile.education.isNullOrBlank() &&
				profile.hobbies.isNullOrEmpty().not() &&
				Patterns.EMAIL_ADDRESS.matcher(profile.email.toString()).matches()

	private fun isActiveProfile(profile: BuddyProfile) = profile.isInactive().not()

	// Loads the buddy profile and keeps it in sync with the repository
	private fun loadProfile() {
		// Set before launching, so progress shows until the first result arrives; afterwards it
		// mirrors whether the latest result is still LOADING.
		connectionStatus.value = true
		viewModelScope.launch {
			val flow = repository.fetchBuddyProfileFlow()

			flow.collect { result ->
				connectionStatus.value = result.status == Status.LOADING
				// No profile yet (error or 204 No Content): start with an empty one
				if (result.isError || (result.response?.raw()?.code == 204)) {
					// The empty profile is published without updateProfile, so currentProfile is
					// not replaced.
					mutableProfile.value = BuddyProfile()
					loading.value = false
					return@collect
				}

				// Real data goes through updateProfile, so it also becomes the saved state;
				// loading ends true here and false after the empty fallback.
				if (result.hasData()) {
					updateProfile(result.getData())
					loading.value = true
				}
			}
		}
	}

	private fun computeStatusIcon(profile: BuddyProfile): Int =
		when {
			profile.isInactive() -> R.drawable.ic_badge_warning
			// The imageUrl check here uses isNullOrEmpty, while isImageEmpty uses isNullOrBlank. A
			// URL of only spaces therefore counts as a photo for the icon and text, but not for
			// hasNoImage.
			profile.imageUrl.isNullOrEmpty().not() || profile.attachment.isNullOrEmpty().not() -> 0
			else -> R.drawable.ic_add
		}

	private fun computeStatusText(profile: BuddyProfile): Int =
		when {
			profile.isInactive() -> R.string.buddy_profile_inactive
			profile.imageUrl.isNullOrEmpty().not() || profile.attachment.isNullOrEmpty().not() -> R.string.buddy_edit_photo
			else -> R.string.buddy_add_photo
		}

	// Stores the profile as the last saved state and publishes it
	private fun updateProfile(profile: BuddyProfile) {
		currentProfile = profile
		mutableProfile.value = profile
	}

	/**
	 * When the profile is missing or incomplete, nothing is sent and no message is shown.
	 */
	fun submit() {
		// Checked on the current profile: the mapped isComplete has no observer of its own.
		if (profile.value?.let { isProfileComplete(it) } == true) {
			connectionStatus.value = true
			// Missing text fields are sent as empty strings, while attachment and imageUrl stay
			// null when absent.
			val name = mutableProfile.value?.name ?: ""
			val email = mutableProfile.value?.email ?: ""
			val phone = mutableProfile.value?.telephone ?: ""
			val education = mutableProfile.value?.education ?: ""
			val hobbies = mutableProfile.value?.hobbies ?: ""
			val comments = mutableProfile.value?.comments ?: ""
			val attachment = mutableProfile.value?.attachment
			val imageUrl = mutableProfile.value?.imageUrl

			val buddyProfileRequest = BuddyProfileRequest(
				name, email, phone, education, hobbies,
				comments, attachment, imageUrl
			)
			// The flag from isBuddyProfileSentToApi is passed along; markBuddyProfileSentToApi
			// sets it after a success.
			repository.updateBuddyProfile(
				buddyProfileRequest,
				repository.isBuddyProfileSentToApi()
			) {
				when {
					// Success needs data and no error; the returned profile then becomes the saved
					// state. A null response or any error only shows the error toast and keeps the
					// edited profile.
					it?.error() == null && it?.data() != null -> {
						connectionStatus.value = false
						loading.value = true
						updateProfile(it.data())
						repository.markBuddyProfileSentToApi()
						ViewUtils.showToast(
							text = ResourceUtils.getString(R.string.buddy_profile_toast_successfully_added)
						)
					}

					else -> {
						connectionStatus.value = false
						ViewUtils.showToast(
							text = ResourceUtils.getString(R.string.buddy_profile_toast_error_profile)
						)
					}
				}
			}
		}
	}

	fun showImageDialog() {
		ModalDialogBuilder().also {
			it.setCancelable(true)
			it.setTitle(R.string.buddy_profile_overlay_attachment_dialog_title)
			it.setDescription(R.string.buddy_profile_overlay_attachment_dialog_description)
			it.setPositiveLabel(R.string.buddy_profile_use_camera)
			it.setPositiveAction { cameraEvent.emitEmpty() }
			it.setNegativeLabel(R.string.buddy_profile_use_gallery)
			it.setNegativeAction { galleryEvent.emitEmpty() }

			// hasNoImage is true when a photo exists, so the remove option is offered only then.
			if (hasNoImage.value == true) {
				it.setNeutralLabel(R.string.buddy_profile_remove_photo)
				it.setNeutralAction { removePhoto() }
			}
		}.let { navigateToScreenWithArgs(R.id.ModalDialog, false, "modal_dialog", it) }
	}

	fun updateField(text: CharSequence, buddyProfileField: BuddyProfileFields) {
		// Each edit publishes a new copy so observers receive a new value. With no profile loaded
		// yet, null is published.
		val modifiedProfile = profile.value?.copy()
		when (buddyProfileField) {
			BuddyProfileFields.NAME -> modifiedProfile?.name = text.toString()
			BuddyProfileFields.EMAIL -> modifiedProfile?.email = text.toString()
			BuddyProfileFields.TELEPHONE -> modifiedProfile?.telephone = text.toString()
			BuddyProfileFields.EDUCATION -> modifiedProfile?.education = text.toString()
			BuddyProfileFields.HOBBIES -> modifiedProfile?.hobbies = text.toString()
			BuddyProfileFields.COMMENTS -> modifiedProfile?.comments = text.toString()
			// The text is stored as the attachment path as given, just as setAttachment stores a
			// file path.
			BuddyProfileFields.ATTACHMENT -> modifiedProfile?.attachment = text.toString()
			BuddyProfileFields.IMAGE_URL -> modifiedProfile?.imageUrl = text.toString()
			else -> {}
		}
		mutableProfile.value = modifiedProfile
	}

	fun showCameraPermissionError() {
		// Error messages reach the view as string resource ids through tabSelectedEvent.
		tabSelectedEvent.value = R.string.student_support_report_issue_camera_permission_not_granted
	}

	fun capturePhoto() {
		photoCaptureEvent.emitEmpty()
	}

	fun notifyCameraReady() {
		cameraReadyEvent.emitEmpty()
	}

	fun showNoCameraError() {
		tabSelectedEvent.value = R.string.student_support_report_issue_has_no_camera
	}

	fun setAttachment(file: File) {
		val updatedProfile = profile.value?.copy()
		// Only the local path is set and any imageUrl stays. Either one counts as a photo for the
		// status fields.
		updatedProfile?.attachment = file.absolutePath
		mutableProfile.value = updatedProfile
	}

	fun showStoragePermissionError() {
		tabSelectedEvent.value = R.string.student_support_report_issue_storage_permission_not_granted
	}

	fun notifyRemovePhoto() {
		removePhotoEvent.emitEmpty()
	}
}
