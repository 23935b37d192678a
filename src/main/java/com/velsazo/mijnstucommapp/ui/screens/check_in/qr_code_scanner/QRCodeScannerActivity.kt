/*
 * Scans QR codes with the back camera and passes each decoded text, or a URL from the launching
 * intent, to QRCodeScannerViewModel. Startup is a chain of view-model events: cameraFeatureEvent
 * leads to the camera feature check, cameraOpenEvent to the permission check, and permissionEvent
 * to the CameraX setup. A missing camera, a denied permission or a failed bind goes back to the
 * view model to show a message. Once a non-empty URL is posted, analysis stops. Check-in success
 * and unregister events schedule or cancel an alarm for the space through AlarmCanceller, using
 * the AlarmManager fetched in onCreate.
 */
package com.velsazo.mijnstucommapp.ui.screens.check_in.qr_code_scanner

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.velsazo.stucommdemo.R
import app.databinding.QrCodeScannerBinding
import app.qrscan.QrCodeAnalyzer
import app.ui.BaseActivity
import app.util.AlarmCanceller

class QRCodeScannerActivity: BaseActivity<QrCodeScannerBinding, QRCodeScannerViewModel>() {

    /**
     * Set in onCreate before observeViewModel registers the alarm observers, so those callbacks
     * receive the system service.
     */
    private var alarmManager: AlarmManager? = null

    override fun getLayoutId(): Int {
        return R.layout.qr_code_scanner_activity
    }

    /**
     * Kept so handleQrUrl can clear the analyzer. It is null until the provider listener in
     * initCamera has run, and until then handleQrUrl has nothing to clear.
     */
    private var imageAnalysis: ImageAnalysis? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // The intent URL is read only on a fresh start. After recreation the view model already
        // holds any URL, and posting it again would trigger another check-in request.
        if (savedInstanceState == null) {
            handleIntentData(intent)
        } else if (viewModel.urlLiveData.value.isNullOrEmpty()) {
            // Recreated (a rotation, say) before a code came in: the view model's start event
            // went to the previous activity, so it is sent again to start this one's camera.
            viewModel.cameraFeatureEvent.emitEmpty()
        }
        observeViewModel()
    }

    private fun observeViewModel() {
        with(viewModel) {
            // The view model emits cameraFeatureEvent from its init (onCreate again for a
            // recreated activity), which starts the chain feature check, then permission check,
            // then initCamera.
            cameraFeatureEvent.observe(this@QRCodeScannerActivity) { checkCameraFeature() }
            cameraOpenEvent.observe(this@QRCodeScannerActivity) { checkCameraPermission() }
            permissionEvent.observe(this@QRCodeScannerActivity) { initCamera() }
            urlLiveData.observe(this@QRCodeScannerActivity) { handleQrUrl(it) }
            checkInSuccessEvent.observe(this@QRCodeScannerActivity) { space ->
                AlarmCanceller.scheduleAlarm(space, this@QRCodeScannerActivity, alarmManager)
            }
            selectedRegistration.observe(this@QRCodeScannerActivity) { space ->
                AlarmCanceller.cancelAlarm(space, this@QRCodeScannerActivity, alarmManager)
            }
        }
    }

    private fun checkCameraFeature() {
        when (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            true -> viewModel.onCameraAvailable()
            false -> viewModel.showNoCamera()
        }
    }

    // 10 is the request code for the camera permission
    private fun checkCameraPermission() =
        when (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) {
            PackageManager.PERMISSION_GRANTED -> viewModel.onCameraPermissionGranted()
            else -> ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA),
                10
            )
        }

    //region ON CAMERA OPEN
    private fun initCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The provider future completes asynchronously. The listener runs on the main executor, so
        // binding to this lifecycle and calling the view model happen on the main thread.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            val executor = ContextCompat.getMainExecutor(this)
            val preview = Preview.Builder().build()
            // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy. The
            // analyzer also runs on the main executor, so onQrScanned can set LiveData directly.
            imageAnalysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .also {
                    it.setAnalyzer(executor, QrCodeAnalyzer { qrText ->
                        viewModel.onQrScanned(qrText)
                    })
                }
            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build()
            try {
                // Unbinding first removes use cases left from an earlier initCamera call, such as
                // one made after a repeated permission event.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(this,
                    cameraSelector,
                    preview,
                    imageAnalysis)
                // The preview surface is attached only after a successful bind. On an exception
                // the error is logged and the no-camera message is shown.
                preview.setSurfaceProvider(binding.previewView.surfaceProvider)
            } catch (e: Exception) {
                viewModel.logger.logError(className + "_startCamera() - something went wrong: ${e.message}", Exception(e))
                viewModel.showNoCamera()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    companion object

    private fun handleQrUrl(url: String) {
        // An empty URL leaves scanning running. Any other value detaches the analyzer, so later
        // frames are not decoded.
        if (url.isNotEmpty()) {
            imageAnalysis?.clearAnalyzer()
        }
    }

    /**
     * @param intent - [Intent] with data field with QR URL
     */
    private fun handleIntentData(intent: Intent?) {
        // A missing intent, missing data or blank URL is ignored, which leaves the camera as the
        // only source of a URL.
        val intentUrl = intent?.data?.toString()
        if (!intentUrl.isNullOrBlank()) {
            viewModel.onIntentUrlReceived(intentUrl)
        }
    }
    //endregion

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Granted only when the first entry is CAMERA and its result is granted. Empty arrays,
            // which Android returns when the request is interrupted, lead to the no-permission
            // message. Other request codes are ignored.
            10 -> when {
                permissions.isNotEmpty() && permissions[0] == Manifest.permission.CAMERA
                        && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> viewModel.onCameraPermissionGranted()
                else -> viewModel.showNoCameraPermission()
            }
        }
    }
}
