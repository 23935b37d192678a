package com.velsazo.mijnstucommapp.ui.screens.campus_map

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * The floor map of a building: loads the floor image from its url and lets the user zoom in with
 * two fingers up to maxZoom. In dark mode the image's colours are inverted.
 */
class CampusMapView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null
) : AppCompatImageView(context, attributes) {

    var maxZoom = 1f

    private var url: String? = null
    private var darkMode = false
    private var zoom = 1f
    private val zoomMatrix = Matrix()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val newZoom = (zoom * detector.scaleFactor).coerceIn(1f, maxZoom)
            val factor = newZoom / zoom
            zoom = newZoom
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            imageMatrix = zoomMatrix
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setImage(url: String): CampusMapView {
        this.url = url
        return this
    }

    fun setDarkMode(darkMode: Boolean): CampusMapView {
        this.darkMode = darkMode
        return this
    }

    /**
     * Loads the image set with setImage, at zoom 1.
     */
    fun start() {
        zoom = 1f
        zoomMatrix.reset()
        imageMatrix = zoomMatrix
        colorFilter = if (darkMode) ColorMatrixColorFilter(INVERT) else null
        Glide.with(this).load(url).into(this)
    }

    /**
     * Releases the loaded image.
     */
    fun recycle() {
        Glide.with(this).clear(this)
        setImageDrawable(null)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        return true
    }

    companion object {
        private val INVERT = ColorMatrix(floatArrayOf(
            -1f, 0f, 0f, 0f, 255f,
            0f, -1f, 0f, 0f, 255f,
            0f, 0f, -1f, 0f, 255f,
            0f, 0f, 0f, 1f, 0f
        ))
    }
}
