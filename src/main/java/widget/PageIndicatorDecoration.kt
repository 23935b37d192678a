package widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.GeneralUtils

/**
 * Draws a row of dots under a horizontal paged list, one per page, with the dot of the page in
 * view in [activeColor] and the others in a faded [activeColor]. It reserves room for the dots
 * below the pages.
 */
class PageIndicatorDecoration(private val activeColor: Int) : RecyclerView.ItemDecoration() {

    private val dotSize = GeneralUtils.dpToPx(10)
    private val dotGap = GeneralUtils.dpToPx(10)
    private val indicatorHeight = dotSize * 3
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = indicatorHeight
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter?.itemCount ?: 0
        if (itemCount < 2) return

        val totalWidth = itemCount * dotSize + (itemCount - 1) * dotGap
        val startX = (parent.width - totalWidth) / 2f + dotSize / 2f
        val centerY = parent.height - indicatorHeight / 2f

        val layoutManager = parent.layoutManager as? LinearLayoutManager
        var activePosition = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
        if (activePosition == RecyclerView.NO_POSITION) {
            activePosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        }

        for (i in 0 until itemCount) {
            paint.color = if (i == activePosition) activeColor else ColorUtils.setAlphaComponent(activeColor, 77)
            canvas.drawCircle(startX + i * (dotSize + dotGap), centerY, dotSize / 2f, paint)
        }
    }
}
