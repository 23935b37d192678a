/*
 * Draws a dashed straight line, horizontal or vertical, across the middle of a view, using XML
 * attributes. The init block reads dash length, gap, stroke width, color and orientation from the
 * styled attributes, falling back to defaults. It builds one Paint whose dash path effect is
 * reused on every onDraw. A color attribute of 0 is replaced by a half-transparent themed text
 * color.
 */
package com.velsazo.mijnstucommapp.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.velsazo.mijnstucommapp.data.config.ConfigProviderColors
import com.velsazo.mijnstucommapp.data.config.ConfigProviderDarkMode
import com.velsazo.stucommdemo.R
import androidx.core.graphics.ColorUtils
import app.util.ThemeUtils

class DashDividerLine constructor
    (
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs)
{
    // Fields
    private val paint: Paint
    private var orientation: Int = 0

    init
    {
        // Default attribute values
        var dashLength = 5
        var gapLength = 5
        var strokeWidth = 3
        var color = 0

        // Read the attributes passed in and override as appropriate
        val a = context.theme.obtainStyledAttributes(attrs,
            R.styleable.DashDividerLine, 0, 0)
        try
        {
            // Defaults are returned unchanged as pixel counts, so without attributes the dashes
            // and gaps are 5 px and the stroke is 3 px.
            dashLength = a.getDimensionPixelSize(1, dashLength)
            gapLength = a.getDimensionPixelSize(2, gapLength)
            strokeWidth = a.getDimensionPixelSize(3, strokeWidth)
            color = a.getColor(0, color)
            orientation = a.getInt(4, orientation)
        }
        finally
        {
            a.recycle()
        }

        // Enable software rendering to support dash effect
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // Prepares the paint for drawing the dash line
        paint = Paint()
        paint.isAntiAlias = true
        paint.color = resolveColor(color)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        // Intervals alternate on and off from phase 0: with dash 5 and gap 5, a 20 px line shows
        // dashes at 0–5 and 10–15.
        paint.pathEffect = DashPathEffect(floatArrayOf(dashLength.toFloat(), gapLength.toFloat()), 0f)
    }

    private fun resolveColor(color: Int): Int
    {
        // Without a color attribute, derive the color from the themed text color
        val dashColor =
            if (color != 0) color
            else {
                // Alpha 127 of 255 makes the fallback color about half transparent; an explicit
                // color of 0 also ends up here.
                ColorUtils.setAlphaComponent(
                    if (ThemeUtils.isDarkThemeActive()) {
                        ConfigProviderDarkMode().getCustomHeaderTextColor()
                    }
                    else {
                        ConfigProviderColors().getToolbarTextColor()
                    }, 127)
            }

        return dashColor
    }

    override fun onDraw(canvas: Canvas)
    {
        // Draw dash line from provided XML attributes
        if (orientation == LinearLayout.HORIZONTAL)
        {
            // The horizontal line sits at half the height across the full width, for example at y
            // = 12 in a view 24 px tall.
            val centerX = 0.5f * height
            canvas.drawLine(0f, centerX, width.toFloat(), centerX, paint)
        }
        else
        {
            val centerY = 0.5f * width
            canvas.drawLine(centerY, 0f, centerY, height.toFloat(), paint)
        }
    }

    companion object
    {
    }
}
