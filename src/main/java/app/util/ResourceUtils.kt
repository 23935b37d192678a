package app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.velsazo.mijnstucommapp.VelsaZoApplication

/**
 * Reads the app's resources through the application context, for code that has no context.
 */
object ResourceUtils {

    @JvmStatic
    fun getContext(): Context = VelsaZoApplication.getAppContext()

    @JvmStatic
    fun getResources(): Resources = getContext().resources

    /**
     * The string, filled with the format arguments when there are any.
     */
    @JvmStatic
    fun getString(resId: Int, vararg formatArgs: Any?): String =
        if (formatArgs.isEmpty()) getContext().getString(resId) else getContext().getString(resId, *formatArgs)

    @JvmStatic
    fun getStringArray(resId: Int): Array<String> = getResources().getStringArray(resId)

    @JvmStatic
    fun getInteger(resId: Int): Int = getResources().getInteger(resId)

    @JvmStatic
    fun getIntArray(resId: Int): IntArray = getResources().getIntArray(resId)

    @JvmStatic
    fun getBoolean(resId: Int): Boolean = getResources().getBoolean(resId)

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(getContext(), resId)

    @JvmStatic
    fun getDimensionPixelSize(resId: Int): Int = getResources().getDimensionPixelSize(resId)

    @JvmStatic
    fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(getContext(), resId)

    /**
     * The id of the drawable with the given name, or 0 when the app has none by that name.
     */
    @JvmStatic
    fun getResourceId(drawableName: String): Int =
        getResources().getIdentifier(drawableName, "drawable", getContext().packageName)

    /**
     * The resource ids that an array resource lists, such as the drawables of a typed array.
     */
    @JvmStatic
    fun getResourceIdArray(arrayResId: Int): IntArray {
        val typedArray = getResources().obtainTypedArray(arrayResId)
        try {
            return IntArray(typedArray.length()) { typedArray.getResourceId(it, 0) }
        } finally {
            typedArray.recycle()
        }
    }
}
