/*
 * Lets a user pick a support category and attach a photo from the camera or the gallery, then
 * hands the image file to the view model for an issue report. The view model drives the flow by
 * emitting events that this activity observes: a camera check, then a permission request, then the
 * capture intent, or for the gallery a storage permission request and then a chooser. Results come
 * back through onRequestPermissionsResult and onActivityResult, which route by the request codes
 * in the companion object. A returned bitmap is shown in the footer preview, scaled, written as a
 * PNG under filesDir, and its path stored via onAttachmentSaved.
 */
package com.velsazo.mijnstucommapp.ui.screens.student_support.report_issue

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.databinding.StudentSupportReportIssueBinding
import app.ui.BaseActivity
import app.util.DateTimeUtils
import app.util.DateTimeUtils.toEpochSeconds
import app.util.setLoaderColor
import app.util.setupHideKeyboardOnTouch
import app.util.setupSwipeRefresh
import com.velsazo.mijnstucommapp.models.student_support.Category
import com.velsazo.stucommdemo.R
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

class StudentSupportReportIssueActivity : BaseActivity<StudentSupportReportIssueBinding, StudentSupportReportIssueViewModel>() {
    override fun getLayoutId(): Int
        = R.layout.student_support_report_issue_activity

    /**
     * If the permission is already granted, the system dialog is skipped and
     * onCameraPermissionGranted runs at once; otherwise the answer arrives later in
     * onRequestPermissionsResult under CAMERA_PERMISSION_REQUEST_CODE.
     */
    private fun requestCameraPermission() {
        with(viewModel) {
            if (ContextCompat.checkSelfPermission(this@StudentSupportReportIssueActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) onCameraPermissionGranted()
            else ActivityCompat.requestPermissions(this@StudentSupportReportIssueActivity, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * First step of the camera path: FEATURE_CAMERA_ANY covers front, back or external cameras,
     * and the view model goes on to ask for the permission only when one exists.
     */
    private fun checkCameraAvailability() {
        with(viewModel) {
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) onCameraAvailable()
            else onNoCamera()
        }
    }

    /**
     * Same pattern as the camera check, but for READ_EXTERNAL_STORAGE, which gates opening the
     * gallery picker.
     */
    private fun requestStoragePermission() {
        with(viewModel) {
            if (ContextCompat.checkSelfPermission(this@StudentSupportReportIssueActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) onStoragePermissionGranted()
            else ActivityCompat.requestPermissions(this@StudentSupportReportIssueActivity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), STORAGE_PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * Overwrites imageFile with a full-quality PNG of the bitmap; a null bitmap leaves an empty
     * file, and any write failure is logged rather than thrown. Used by the shrink loop in
     * saveBitmap.
     */
    private fun saveBitmapToFile(bitmap: Bitmap?, imageFile: File) {
        try {
            imageFile.outputStream().use {
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        } catch (err: Exception) {
            viewModel.logger.logError("${className}createFileForBitmap() while - something went wrong: $err", err)
        }
    }

    private fun saveBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            // The file name comes from epoch seconds, so two saves within the same second write to
            // the same file.
            val timestamp = DateTimeUtils.now().toEpochSeconds().toString()
            val fileName = "${filesDir.absolutePath}/${timestamp}.png"
            var imageFile = File(fileName)

            try {
                imageFile.outputStream().use { imageOutputStream ->

                    val maxSizeInKb = 1000
                    var resizedBitmap: Bitmap = bitmap
                    var scaleSize = maxSizeInKb

                    // Example: a 3000x2000 photo has aspect ratio 1.5, so resizeBitmap(1000) gives
                    // 1000x666, while an 800x600 image is left as it is.
                    if (resizedBitmap.height > maxSizeInKb || resizedBitmap.width > maxSizeInKb) {
                        resizedBitmap = resizedBitmap.resizeBitmap(maxSizeInKb)
                    }

                    resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, imageOutputStream)

                    // PNG at quality 100 is lossless, so the size drops only by shrinking. Each
                    // pass takes 10 pixels off the longest side (990, 980, ...) and rewrites the
                    // file until it is at most 1000 KB. Each pass rescales the previous result,
                    // not the original.
                    while (imageFile.length() / 1024 > maxSizeInKb) {
                        scaleSize -= 10

                        resizedBitmap = resizedBitmap.resizeBitmap(scaleSize)

                        imageFile = File(fileName)

                        saveBitmapToFile(resizedBitmap, imageFile)
                    }

                    // The view model gets the path only after the size loop ends, so the stored
                    // attachment is the final file.
                    viewModel.onAttachmentSaved(imageFile)

                }
            } catch (err: Exception) {
                viewModel.logger.logError("${className}createFileForBitmap() - something went wrong: $err", err)
            }
        }
    }

    /**
     * Returns null when the intent has no URI, the resolver gives no stream, or the stream can't
     * be decoded; only FileNotFoundException is caught here.
     */
    private fun getBitmapFromGallery(intent: Intent?): Bitmap? = try {
        intent?.data?.let { selectedImageUri ->
            val inputStream: InputStream? = contentResolver.openInputStream(selectedImageUri)
            inputStream?.use { BitmapFactory.decodeStream(it) }
        }
    } catch (err: FileNotFoundException) {
        viewModel.logger.logError("${className}getBitmapForGalleryRequest() - something went wrong: $err", err)
        null
    }

    /**
     * Only the first entry is checked because exactly one permission is requested; empty arrays,
     * which Android delivers when the request is interrupted, count as a denial.
     */
    private fun handleCameraPermissionResult(permissions: Array<out String>, grantResults: IntArray) {
        with(viewModel) {
            if (permissions.isNotEmpty() && permissions[0] == Manifest.permission.CAMERA && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) onCameraPermissionGranted()
            else onCameraPermissionDenied()
        }
    }

    private fun handleStoragePermissionResult(permissions: Array<out String>, grantResults: IntArray) {
        with(viewModel) {
            if (permissions.isNotEmpty() && permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) onStoragePermissionGranted()
            else onStoragePermissionDenied()
        }
    }

    /**
     * The request codes must stay distinct, because onActivityResult and
     * onRequestPermissionsResult tell the four flows apart by them alone.
     */
    companion object {
        private const val CAMERA_REQUEST_CODE = 1
        private const val GALLERY_REQUEST_CODE = 2
        private const val CAMERA_PERMISSION_REQUEST_CODE = 10
        private const val STORAGE_PERMISSION_REQUEST_CODE = 11

        /**
         * Scales the image so its longer side equals reqHeight while keeping the aspect ratio.
         * Example: 2000x1000 (ratio 2) gives width 1000 and height 500; 1000x2000 (ratio 0.5)
         * gives width 500 and height 1000. A square image takes the portrait branch and becomes
         * reqHeight on both sides.
         */
        private fun Bitmap.resizeBitmap(reqHeight: Int): Bitmap {
            val aspectRatio: Float = this.width.toFloat() / this.height.toFloat()
            val reqWidth: Int = if (aspectRatio > 1) { // Landscape image
                reqHeight
            } else { // Portrait image
                (reqHeight * aspectRatio).toInt()
            }
            val resizedImage = if (aspectRatio > 1) (reqHeight / aspectRatio).toInt() else reqHeight //For portrait images the height is the requested size
            return Bitmap.createScaledBitmap(this, reqWidth, resizedImage, true)
        }
    }

    /**
     * Runs on every categories emission and replaces the adapter each time. The dropdown shows
     * only names, and a picked position is looked up in viewModel.categories, so the adapter list
     * must keep the same order as that list.
     */
    private fun setupCategoryDropdown(categories: List<Category>) {
        val adapter = ArrayAdapter(this@StudentSupportReportIssueActivity, R.layout.support_dropdown_item, categories.map { it.name })
        (binding.footer.button as? AutoCompleteTextView)?.let {
            it.setAdapter(adapter)
            // Nothing can be typed into the field, so a tap (or the focus a first tap gives) opens the list.
            it.setOnClickListener { _ -> it.showDropDown() }
            it.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) it.showDropDown() }

            it.setOnItemClickListener { _, _, p, _ ->
                viewModel.categories.value?.get(p)?.let { item ->
                    viewModel.selectCategory(item)
                }
            }
        }
    }

    /**
     * Each observer uses the activity as its lifecycle owner, and together they connect the view
     * model's event chain to the permission checks and intents in this class.
     */
    private fun observeEvents() {
        with(viewModel) {
            categories.observe(this@StudentSupportReportIssueActivity) { categories ->
                setupCategoryDropdown(categories)
            }

            cameraCheckEvent.observe(this@StudentSupportReportIssueActivity) { checkCameraAvailability() }

            cameraPermissionEvent.observe(this@StudentSupportReportIssueActivity) { requestCameraPermission() }

            storagePermissionEvent.observe(this@StudentSupportReportIssueActivity) { requestStoragePermission() }

            cameraIntentEvent.observe(this@StudentSupportReportIssueActivity) { openCameraIntent() }

            galleryIntentEvent.observe(this@StudentSupportReportIssueActivity) { openGalleryIntent() }
        }
    }

    private fun openCameraIntent() {
        // Without EXTRA_OUTPUT, the camera app returns a small bitmap in the result's "data"
        // extra, which onActivityResult reads.
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST_CODE)
    }

    private fun openGalleryIntent() {
        val galleryIntent = Intent(Intent.ACTION_PICK).apply { type = "image/*" }
        // The chooser lets the user pick which app answers ACTION_PICK for images.
        val chooser = Intent.createChooser(galleryIntent, getString(R.string.student_support_report_issue_overlay_attachment_gallery_chooser_title))
        startActivityForResult(chooser, GALLERY_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with the expected payload yields a bitmap; anything else, including a
        // cancelled camera or picker, is logged and returns before the preview or the file is
        // touched.
        val bitmap = when {
            requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK && data?.extras != null -> data.extras!!.get("data") as Bitmap?
            requestCode == GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data?.data != null -> getBitmapFromGallery(data)
            else -> {
                viewModel.logger.logError("${className}onActivityResult() - unknown requestCode is called: $requestCode", IllegalStateException())
                return
            }
        }

        // The remove control shows only when a bitmap exists; the gallery path can still yield
        // null if decoding fails, and then saveBitmap writes nothing.
        binding.footer.card.setImageBitmap(bitmap)
        binding.footer.remove.visibility = if (bitmap != null) View.VISIBLE else View.GONE
        saveBitmap(bitmap)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding) {
            swipeRefresh.setupSwipeRefresh()
            progressBar.setLoaderColor(viewModel.getIconColor())
            swipeRefresh.setupHideKeyboardOnTouch(this@StudentSupportReportIssueActivity)
        }

        // Observers are registered here so the view model's events, including the categories
        // loaded in its init, reach the dropdown.
        observeEvents()
        viewModel.logScreenView(localClassName, "StudentSupportReportIssue")
        setStatusBarColor(viewModel.getHeaderBackgroundColor())
    }

    /**
     * Routes by request code to the camera or storage handler; unknown codes are only logged.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            CAMERA_PERMISSION_REQUEST_CODE -> handleCameraPermissionResult(permissions, grantResults)
            STORAGE_PERMISSION_REQUEST_CODE -> handleStoragePermissionResult(permissions, grantResults)
            else -> viewModel.logger.logError("${className}onRequestPermissionResult() - unknown requestCode is called: $requestCode", IllegalStateException())
        }
    }
}
