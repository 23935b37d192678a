/*
 * Camera-frame analyzer that looks for QR codes with ZXing. Each frame in a supported YUV format
 * has its first plane wrapped as a luminance source, binarized, and decoded by a reader limited to
 * QR codes. The decoded text goes to the constructor callback, which fires for every frame that
 * decodes, so a code held in view is reported repeatedly.
 */
package app.qrscan

import android.graphics.ImageFormat
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer

class QrCodeAnalyzer(private val onQrCodeDetected: (String) -> Unit) : ImageAnalysis.Analyzer {

    private val barcodeReader =
        MultiFormatReader().apply {
            setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to arrayListOf(BarcodeFormat.QR_CODE)))
        }

    private val supportedFormats = mutableListOf(ImageFormat.YUV_420_888)

    init {
        // The 4:2:2 and 4:4:4 format constants exist from API 23.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            supportedFormats.addAll(listOf(ImageFormat.YUV_422_888, ImageFormat.YUV_444_888))
        }
    }

    override fun analyze(image: ImageProxy) {
        val imageFormat = image.format

        if (!supportedFormats.contains(imageFormat)) {
            // Unsupported frames are closed before returning so the camera keeps delivering
            // frames.
            image.close()
            return
        }

        val source =
            PlanarYUVLuminanceSource(
                image.planes[0].buffer.toByteArray(),
                image.width, image.height, 0, 0,
                image.width, image.height, false
            )

        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))

        try {
            val result = barcodeReader.decode(binaryBitmap)
            onQrCodeDetected(result.text)
        } catch (e: NotFoundException) {
            //no qr code ocurred
        }

        image.close()
    }
}
