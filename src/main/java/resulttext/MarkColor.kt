package resulttext

import android.graphics.Color

/** Colours of a mark that the configuration does not colour. */
enum class MarkColor(private val color: Int) {
    DEFAULT(Color.BLACK);

    fun colorInt(): Int = color
}
