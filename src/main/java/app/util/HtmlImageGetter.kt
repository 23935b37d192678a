/*
 * Supplies images for Html.fromHtml by handing back an empty placeholder at once and filling it in
 * later. Each image source gets its own coroutine on the IO dispatcher, which opens the URL,
 * decodes a bitmap and scales it to the TextView's inner width. The result becomes the
 * placeholder's delegate, and the placeholder takes the same bounds. Then the text is reassigned
 * on the main thread, so the layout is measured again with the new size.
 */
package app.util

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import java.io.IOException
import java.io.InputStream
import java.net.URI
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class HtmlImageGetter(private val textView: TextView) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        // A null or empty source yields a transparent drawable with no bounds, so nothing is
        // fetched and nothing takes up space.
        if (source == null || source.isEmpty()) return ColorDrawable(Color.TRANSPARENT)

        val drawable = UrlDrawable()

        // The returned Job is not kept, so the load cannot be cancelled from here.
        ImageGetterCoroutine(drawable, textView).execute(source)

        return drawable
    }

    private class ImageGetterCoroutine(private val urlDrawable: UrlDrawable, private val textView: TextView) : CoroutineScope {
        /**
         * Written during decodeDrawable and read in updateDrawable, so the placeholder gets the
         * same size as the decoded image.
         */
        private var scale = 0f
        private var job: Job = Job()

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.IO + job

        fun execute(source: String): Job {
            return launch {
                val result = loadDrawable(source)
                updateDrawable(result)
            }
        }

        private fun loadDrawable(source: String): Drawable? {
            // When no resources are available, the load returns null and updateDrawable leaves the
            // placeholder empty.
            val resources = textView.resources ?: return null
            return decodeDrawable(resources, source)
        }

        @Throws(IOException::class)
        private fun openStream(source: String): InputStream {
            // Any exception here, including a failing cast of the URL content, is caught in
            // decodeDrawable.
            return URI.create(source).toURL().content as InputStream
        }

        private fun decodeDrawable(resources: Resources, source: String): Drawable? {
            try {
                val result = openStream(source).use { inputStream -> BitmapDrawable(resources, inputStream) }

                val padding = textView.paddingLeft + textView.paddingRight
                // The scale fits the image to the width inside the padding: a 1080 px view with 40
                // px of padding and a 520 px wide image gives 1040 / 520 = 2.0, so a 300 px tall
                // image gets bounds of 1040 by 600.
                scale = (textView.width - padding).toFloat() / result.intrinsicWidth

                result.setBounds(0, 0, (result.intrinsicWidth * scale).toInt(), (result.intrinsicHeight * scale).toInt())

                return result
            } catch (e: Exception) {
                // An image that cannot be loaded is left out
            }

            return null
        }

        private fun updateDrawable(result: Drawable?) {
            result ?: return

            // The text layout holds the placeholder, not the decoded drawable, so the
            // placeholder's bounds are what decide the space the image takes.
            urlDrawable.setBounds(0, 0, (result.intrinsicWidth * scale).toInt(), (result.intrinsicHeight * scale).toInt())

            urlDrawable.setDelegate(result)
            GlobalScope.launch(Dispatchers.Main) {
                textView.invalidate()
                // Reassigning the same text makes the TextView lay out its spans again with the
                // placeholder's new bounds; this runs on Main because views may only be touched
                // from the UI thread.
                textView.text = textView.text
            }
        }
    }

    /**
     * Draws nothing until a delegate is set, then forwards every draw to it.
     */
    class UrlDrawable : BitmapDrawable() {
        private var delegate: Drawable? = null
        fun setDelegate(delegate: Drawable?) { this.delegate = delegate }
        override fun draw(canvas: Canvas) { delegate?.draw(canvas) }
    }
}
