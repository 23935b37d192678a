/*
 * Lets the user edit a buddy profile: it checks each text field when it loses focus and lets the
 * user set an avatar from the camera or the gallery. The avatar flow is driven by view-model
 * events. The fragment runs a camera or permission check, starts a system activity, and receives
 * the picture in onActivityResult. There the bitmap is shown circle-cropped, scaled down and
 * written as a PNG into the app's files directory, and the file is handed to
 * viewModel.setAttachment. The request codes in the companion object tie each result back to the
 * step that started it.
 */
package com.velsazo.mijnstucommapp.ui.screens.buddy.master

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.View.OnFocusChangeListener
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.velsazo.mijnstucommapp.models.fields.Fields
import com.velsazo.mijnstucommapp.models.fields.ValidField
import com.velsazo.stucommdemo.R
import app.databinding.BuddyProfileFragmentBinding
import app.ui.BaseBindingFragment
import app.util.DateTimeUtils
import app.util.ViewUtils
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class BuddyProfileFragment :
        BaseBindingFragment<BuddyProfileFragmentBinding, BuddyProfileViewModel>() {

    /**
     * Supplies the layout resource from which the base class builds the binding.
     */
    override fun getLayoutId() = R.layout.buddy_profile_fragment

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A bitmap is produced only when the request code, RESULT_OK and the matching payload all
        // line up; the payload is extras for the camera and a content URI for the gallery.
        val bitmap = when {
            // ACTION_IMAGE_CAPTURE started without an output location returns a small preview
            // Bitmap under the extras key "data", which is the image used here.
            requestCode == CAPTURE_REQUEST && resultCode == RESULT_OK && data?.extras != null -> data?.extras!!.get("data") as Bitmap?
            requestCode == GALLERY_REQUEST && resultCode == RESULT_OK && data?.data != null -> getBitmapFromGallery(data)
            else -> {
                // Every other combination, including a cancelled camera or gallery result, is
                // logged and returns early, so nothing is shown or saved.
                viewModel.logger.logError("${className}_onActivityResult() - unknown requestCode is called: $requestCode", IllegalStateException())
                return
            }
        }
        // The picked image is displayed right away, before and independently of the save below.
        Glide
                .with(binding.ivProfileAvatar)
                .load(bitmap)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.ivProfileAvatar)
        // A null bitmap, for instance from an undecodable gallery file, is dropped by the early
        // return in saveAvatarBitmap.
        saveAvatarBitmap(bitmap)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission codes 10 and 11 are kept apart from the activity codes 1 and 2, so the two
        // callbacks never confuse their results.
        when (requestCode) {
            CAMERA_PERMISSION_REQUEST -> handleCameraPermissionResult(permissions, grantResults)
            GALLERY_STORAGE_PERMISSION_REQUEST -> handleStoragePermissionResult(permissions, grantResults)
            else -> viewModel.logger.logError("${className}_onRequestPermissionResult() - unknown requestCode is called: $requestCode", IllegalStateException())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setupHideKeyboardOnTouch(binding.buddyProfileContent, activity)
        bindFocusListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun requestCameraPermission() {
        // If the permission is already held, the dialog is skipped and the code goes straight to
        // the same capturePhoto call as a granted result.
        if (context != null && ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            viewModel.capturePhoto()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
        }
    }

    private fun checkCameraAvailable() {
        // Comparing with true turns a null context or package manager into false, so those cases
        // show the no-camera error.
        val hasCamera = context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) == true
        if (hasCamera) viewModel.notifyCameraReady() else viewModel.showNoCameraError()
    }

    private fun requestStoragePermission() {
        // With the permission already held, notifyRemovePhoto is called, just as in the granted
        // branch of handleStoragePermissionResult; the removePhotoEvent observer then opens the
        // gallery picker.
        if (context != null && ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            viewModel.notifyRemovePhoto()
        } else {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), GALLERY_STORAGE_PERMISSION_REQUEST)
        }
    }

    private fun saveAvatarBitmap(bitmap: Bitmap?) {
        if (bitmap == null) return
        // This limit on the longest side starts at 1000 and drops by 10 on each pass of the shrink
        // loop.
        var newWidthHeight = MAX_IMAGE_WIDTH_HEIGHT

        // The file name comes from the current time in milliseconds, so each save creates a new
        // PNG in the app's private files directory.
        val path = "${context?.filesDir.let { it?.absolutePath }}/${DateTimeUtils.now().millis}.png"
        var file = File(path)

        try {
            FileOutputStream(file).use { out ->
                var newBitmap: Bitmap = bitmap
                when {
                    // The image is downscaled only when one of its sides exceeds the limit. For
                    // example, 4000x3000 becomes 1000x750, while 800x600 is written unchanged.
                    newWidthHeight < bitmap.height || newWidthHeight < bitmap.width ->
                        newBitmap = scaleToLimit(bitmap, newWidthHeight)
                }

                newBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)

                // Keep shrinking the image until the written file fits the size limit
                while (file.length() / 1024 > MAX_IMAGE_SIZE_KB) {
                    // Each pass scales the already shrunken bitmap, e.g. 1000x750 at a limit of
                    // 990 becomes 990x742, and then rewrites it.
                    newWidthHeight -= 10
                    newBitmap = scaleToLimit(newBitmap, newWidthHeight)
                    // The same path is reused, so each pass overwrites the previous file rather
                    // than adding another one.
                    file = File(path)
                    saveBitmapToFile(newBitmap, file)
                }

                // This is reached only if every write succeeded, so the view model receives the
                // final file that fits the size limit.
                viewModel.setAttachment(file)
            }
        } catch (e: Exception) {
            // This catches open and compress failures, including those rethrown by
            // saveBitmapToFile.
            viewModel.logger.logError("${className}_createFileForBitmap() - something went wrong: $e", Throwable(e))
        }
    }

    /**
     * Failures are logged and rethrown, so the shrink loop stops and no attachment is set.
     */
    private fun saveBitmapToFile(bitmap: Bitmap?, file: File) {
        try {
            val written = FileOutputStream(file).use { out -> bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out) }
            // A false result from compress, or a null bitmap (which gives null), counts as a
            // failed write.
            if (written != true) throw IOException("Bitmap could not be written to $file")
        } catch (e: Exception) {
            viewModel.logger.logError("${className}_createFileForBitmap() while - something went wrong: $e", Throwable(e))
            throw e
        }
    }

    private fun getBitmapFromGallery(data: Intent?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // decodeStream yields null for data it cannot decode, and use closes the stream even
            // when decoding fails. A missing URI or resolver also leaves the result null.
            data?.data?.let { uri -> context?.contentResolver?.openInputStream(uri)?.use { bitmap = BitmapFactory.decodeStream(it) } }
        } catch (e: FileNotFoundException) {
            viewModel.logger.logError("${className}_getBitmapForGalleryRequest() - something went wrong: $e", e)
        }
        return bitmap
    }

    private fun handleCameraPermissionResult(permissions: Array<String>, grantResults: IntArray) {
        // Only the first entry is checked. Empty arrays, as returned when the request is
        // interrupted, go to the error branch.
        if (permissions.isNotEmpty() && permissions.first() == Manifest.permission.CAMERA &&
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            viewModel.capturePhoto()
        } else {
            viewModel.showCameraPermissionError()
        }
    }

    private fun handleStoragePermissionResult(permissions: Array<String>, grantResults: IntArray) {
        if (permissions.isNotEmpty() && permissions.first() == Manifest.permission.READ_EXTERNAL_STORAGE &&
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            viewModel.notifyRemovePhoto()
        } else {
            viewModel.showStoragePermissionError()
        }
    }

    private fun bindFocusListeners() {
        with(binding) {
            // Validation runs only when the field loses focus. validate() yields a string resource
            // id or null, and null clears the layout error.
            nameInput.onFocusChangeListener = OnFocusChangeListener { view, isFocused ->
                if (isFocused) return@OnFocusChangeListener
                val validField = ValidField(
                        (view as TextInputEditText).editableText,
                        R.string.buddy_profile_name_required,
                        validator = Fields.NAME)
                nameLayout.error = getStringOrNull(validField.validate())
            }

            emailInput.onFocusChangeListener = OnFocusChangeListener { view, isFocused ->
                if (isFocused) return@OnFocusChangeListener
                // Email and telephone also pass a second message resource, positioned before the
                // validator, whereas name, education and hobbies give only the required message.
                val validField = ValidField(
                        (view as TextInputEditText).editableText,
                        R.string.buddy_profile_email_required,
                        R.string.buddy_profile_email_invalid,
                        Fields.EMAIL)
                emailLayout.error = getStringOrNull(validField.validate())
            }

            telephoneInput.onFocusChangeListener = OnFocusChangeListener { view, isFocused ->
                if (isFocused) return@OnFocusChangeListener
                val validField = ValidField(
                        (view as TextInputEditText).editableText,
                        R.string.buddy_profile_telephone_number_required,
                        R.string.buddy_profile_telephone_number_invalid,
                        Fields.PHONE_NUMBER)
                telephoneLayout.error = getStringOrNull(validField.validate())
            }

            educationInput.onFocusChangeListener = OnFocusChangeListener { view, isFocused ->
                if (isFocused) return@OnFocusChangeListener
                val validField = ValidField(
                        (view as TextInputEditText).editableText,
                        R.string.buddy_profile_education_required,
                        validator = Fields.EDUCATION)
                educationLayout.error = getStringOrNull(validField.validate())
            }

            hobbiesInput.onFocusChangeListener = OnFocusChangeListener { view, isFocused ->
                if (isFocused) return@OnFocusChangeListener
                val validField = ValidField(
                        (view as TextInputEditText).editableText,
                        R.string.buddy_profile_hobby_required,
                        validator = Fields.HOBBIES)
                hobbiesLayout.error = getStringOrNull(validField.validate())
            }
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Observing with viewLifecycleOwner stops delivery after onDestroyView, so registering
            // again in each onViewCreated does not stack observers.
            cameraEvent.observe(viewLifecycleOwner) { checkCameraAvailable() }
            cameraReadyEvent.observe(viewLifecycleOwner) { requestCameraPermission() }
            galleryEvent.observe(viewLifecycleOwner) { requestStoragePermission() }
            photoCaptureEvent.observe(viewLifecycleOwner) { launchCameraIntent() }
            removePhotoEvent.observe(viewLifecycleOwner) { launchGalleryIntent() }
            hasNoImage.observe(viewLifecycleOwner) { updateAvatar(it) }
        }
    }

    /**
     * False clears the avatar image; true loads the current profile picture.
     */
    private fun updateAvatar(isNotRemoved: Boolean) {
        binding.ivProfileAvatar.let { imageView ->
            if(!isNotRemoved) {
                Glide.with(imageView).clear(imageView)
            } else {
                // A local attachment takes priority over the remote imageUrl.
                val attachment = viewModel.profile.value?.attachment ?:
                                    viewModel.profile.value?.imageUrl
                Glide.with(imageView).load(attachment).apply(RequestOptions.circleCropTransform()).into(imageView)
            }
        }
    }

    private fun launchCameraIntent() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The result arrives in onActivityResult under CAPTURE_REQUEST.
        startActivityForResult(intent, CAPTURE_REQUEST)
    }

    private fun launchGalleryIntent() {
        val intent = Intent(Intent.ACTION_PICK).apply { type = "image/*" }
        // The chooser wraps a pick of any image type, and its result comes back under
        // GALLERY_REQUEST.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.buddy_profile_overlay_attachment_gallery_chooser_title)), GALLERY_REQUEST)
    }

    /**
     * Null passes through unchanged, which lets callers clear a field error.
     */
    private fun getStringOrNull(res: Int?): String? = res?.let { getString(it) }

    companion object {
        private const val CAPTURE_REQUEST = 1
        private const val GALLERY_REQUEST = 2
        private const val CAMERA_PERMISSION_REQUEST = 10
        private const val GALLERY_STORAGE_PERMISSION_REQUEST = 11
        /**
         * The starting longest side in pixels and the largest allowed file size in kilobytes for a
         * saved avatar.
         */
        private const val MAX_IMAGE_WIDTH_HEIGHT = 1000
        private const val MAX_IMAGE_SIZE_KB = 1000L

        // Scales the bitmap so that its longest side equals newWidthHeight, keeping the aspect ratio
        private fun scaleToLimit(oldMap: Bitmap, newWidthHeight: Int): Bitmap {
            var newWidth = newWidthHeight
            var newHeight = newWidthHeight

            val originalWidth = oldMap.width
            val originalHeight = oldMap.height

            val ratio = originalWidth.toFloat() / originalHeight

            // Landscape 4000x3000 has a ratio of 1.33, giving height 1000/1.33 = 750. Portrait
            // 3000x4000 has a ratio of 0.75, giving width 750. A square image takes the else
            // branch and stays 1000x1000.
            if (ratio > 1) newHeight = (newHeight / ratio).toInt()
            else newWidth = (newWidth * ratio).toInt()

            // Passing true applies bilinear filtering while scaling.
            return Bitmap.createScaledBitmap(oldMap, newWidth, newHeight, true)
        }
    }
}
