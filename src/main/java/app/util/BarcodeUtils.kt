package app.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.velsazo.mijnstucommapp.models.user.Barcode

/**
 * Draws a card's barcode with ZXing.
 */
object BarcodeUtils {

    /**
     * The barcode in its own symbology (CODE_128 when the type is missing or unknown), width pixels
     * wide; two-dimensional codes are square, others a third as high as wide. Null when the value
     * cannot be encoded.
     */
    @JvmStatic
    fun createBarcodeBitmap(barcode: Barcode, width: Int): Bitmap? {
        val value = barcode.value ?: return null
        val format = BarcodeFormat.values().firstOrNull { it.name.equals(barcode.type, ignoreCase = true) }
            ?: BarcodeFormat.CODE_128
        val square = format == BarcodeFormat.QR_CODE || format == BarcodeFormat.DATA_MATRIX ||
            format == BarcodeFormat.AZTEC || format == BarcodeFormat.PDF_417
        val height = if (square) width else width / 3
        return try {
            val matrix = MultiFormatWriter().encode(value, format, width, height)
            val pixels = IntArray(matrix.width * matrix.height)
            for (y in 0 until matrix.height) {
                for (x in 0 until matrix.width) {
                    pixels[y * matrix.width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        } catch (e: WriterException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
