/*
 * Placeholder row whose card stretches to fill the visible screen below it. A one-shot global
 * layout listener waits until the card is measured, then sets its height.
 */
package app.ui

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlaceholderBinding
import app.util.ViewUtils

class PlaceholderViewHolder(val binding: PlaceholderBinding) :
  RecyclerView.ViewHolder(binding.root) {

  init {
    val view = binding.cardPlaceholder
    view.viewTreeObserver.addOnGlobalLayoutListener(
      PlaceholderLayoutListener(
        view,
        this
      )
    )
  }

  class PlaceholderLayoutListener(private val view: CardView, private val holder: PlaceholderViewHolder) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
      // Passes with zero height are skipped, and the listener removes itself only after resizing.
      // E.g. a root of 2000, a card top of 400, a navigation bar of 100 and a status bar of 60
      // give 1440.
      if (view.measuredHeight > 0) {
        val offsetRect = Rect()
        view.getGlobalVisibleRect(offsetRect)
        val height = view.rootView.height - offsetRect.top -
          ViewUtils.getNavigationBarHeight() -
          ViewUtils.getStatusBarHeight()
        val params = holder.binding.cardPlaceholder.layoutParams
        params.height = height
        holder.binding.cardPlaceholder.layoutParams = params
        holder.binding.cardPlaceholder.requestLayout()
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
      }
    }
  }
}
