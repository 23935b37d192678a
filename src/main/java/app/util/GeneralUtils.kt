/*
 * Small stateless helpers: converting between dp and px using the system display density, joining
 * strings, looking up a resource id by field name through reflection, and reducing the device
 * language to one of two codes.
 */
package app.util

import android.content.res.Resources
import java9.util.stream.StreamSupport
import java.util.Locale

object GeneralUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic
    fun joinStrings(list: List<String>?): String = if (list != null) {
        // Starting the reduce from an empty string keeps the separator off the first element, so
        // ["a", "b", "c"] becomes "a | b | c"; an empty list gives "" and only a null list gives
        // "-".
        StreamSupport.stream(list).reduce("") { returnString, string ->
            if (returnString.isEmpty()) string else "$returnString | $string"
        }
    } else {
        "-"
    }

    @JvmStatic
    fun getResourceId(resourceName: String, clazz: Class<*>): Int {
        var resourceId = 0
        try {
            val field = clazz.getDeclaredField(resourceName)
            // The resource field is static, so the object passed to getInt is ignored; on any
            // failure the error is logged and 0 is returned.
            resourceId = field.getInt(field)
        } catch (exception: Exception) {
            Logger.logError("GeneralUtils_getId: No resource ID found for: $resourceName / $clazz", Exception(exception))
        }

        return resourceId
    }

    @JvmStatic
    fun getLanguageCode(): String {
        val currentLocale = Locale.getDefault().language
        // Any language other than Dutch, including regional variants of other languages, maps to
        // "en".
        return if (currentLocale == "nl") {
            "nl"
        } else {
            "en"
        }
    }

    @JvmStatic
    fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()
}
