/*
 * Spacer row: the one-argument constructor grows the height by the status bar, and the empty
 * variant collapses the row to zero height and margins.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils

class SpacerViewHolder : RecyclerView.ViewHolder {
  constructor(view: View) : super(view) {
    view.layoutParams.height = view.layoutParams.height + ViewUtils.getStatusBarHeight()
  }

  constructor(view: View, empty: Boolean) : super(view) {
    if (empty) {
      val params = view.layoutParams as RecyclerView.LayoutParams
      params.height = 0
      params.setMargins(0, 0, 0, 0)
      view.layoutParams = params
      view.requestLayout()
    }
  }
}
