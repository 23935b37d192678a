package app.util

import android.graphics.Typeface
import com.velsazo.stucommdemo.R

/**
 * Utility class to hold reference to the font objects that are used in the app.
 * This will prevent a lot of file reads from happening while the UI thread is
 * doing operations that require a [Typeface].
 */
object FontUtils : AppContextBase() {
    /**
     * Both fonts load eagerly the first time this object is used. A missing asset file makes that
     * first access throw.
     */
    private var robotoSlabRegular: Typeface = Typeface.createFromAsset(
        context.assets,
        "fonts/${ApplicationContextHolder.getString(R.string.robotoslab_regular)}"
    )
    private var robotoSlabLight: Typeface = Typeface.createFromAsset(
        context.assets,
        "fonts/${ApplicationContextHolder.getString(R.string.robotoslab_light)}"
    )

    @JvmStatic
    fun getRobotoSlabLight(): Typeface = robotoSlabLight

    @JvmStatic
    fun getRobotoSlabRegular(): Typeface = robotoSlabRegular
}
