package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.velsazo.mijnstucommapp.VelsaZoApplication

/**
 * Gives code without a context of its own the application context, and resources through it.
 */
object ApplicationContextHolder {

    @JvmStatic
    fun getContext(): Context = VelsaZoApplication.getAppContext()

    @JvmStatic
    fun getString(resId: Int): String = getContext().getString(resId)

    @JvmStatic
    fun getStringArray(resId: Int): Array<String> = getContext().resources.getStringArray(resId)

    /**
     * The id of the drawable with the given name, or 0 when the app has none by that name.
     */
    @JvmStatic
    fun getDrawableId(name: String): Int =
        getContext().resources.getIdentifier(name, "drawable", getContext().packageName)

    @JvmStatic
    fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(getContext(), resId)
}
