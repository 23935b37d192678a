/*
 * Base holder for data-bound card rows. Its helpers rewrite the margins of the card's first child
 * (FrameLayout params) and of the card itself (RecyclerView params) to pad, overlap and round
 * cards. A negative bottom margin of overlapPx on the card makes the next row overlap it.
 */
package app.ui

import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.util.GeneralUtils
import com.velsazo.stucommdemo.R

abstract class CardViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {

    fun setBottomSpacing(viewGroup: CardView) {
        // Expects the card's first child to carry FrameLayout.LayoutParams and the card to carry
        // RecyclerView.LayoutParams; any other type throws ClassCastException.
        var params = viewGroup.getChildAt(0).layoutParams as FrameLayout.LayoutParams
        params.setMargins(params.marginStart, 0, params.marginEnd, bottomSpacingPx)
        viewGroup.getChildAt(0).layoutParams = params
    }

    fun applyTopCornerStyle(viewGroup: CardView) {
        var params = viewGroup.getChildAt(0).layoutParams as FrameLayout.LayoutParams
        // Top and bottom both get the 30dp spacing, unlike setBottomSpacing, which zeroes the top.
        params.setMargins(params.marginStart, bottomSpacingPx, params.marginEnd, bottomSpacingPx)
        viewGroup.getChildAt(0).layoutParams = params

        val params2 = viewGroup.layoutParams as RecyclerView.LayoutParams
        // A negative bottom margin pulls the following row up over this card by overlapPx.
        params2.setMargins(params2.marginStart, 0, params2.marginEnd, -overlapPx)
        viewGroup.layoutParams = params2

        viewGroup.setBackgroundResource(R.drawable.card_view_top_corners_rounded)
    }

    fun applyCardStyle(cardView: CardView, topMargin: Int) {
        var params = cardView.getChildAt(0).layoutParams as FrameLayout.LayoutParams
        params.setMargins(params.marginStart, topMargin, params.marginEnd, 0)
        cardView.getChildAt(0).layoutParams = params

        val params2 = cardView.layoutParams as RecyclerView.LayoutParams
        params2.setMargins(params2.marginStart, 0, params2.marginEnd, -overlapPx)
        cardView.layoutParams = params2

        // The corner radius equals the overlap, so each rounded edge fits the overlapped strip.
        cardView.radius = overlapPx.toFloat()
    }

    /**
     * Clears only the child's vertical margins. The card's outer margin, background and radius are
     * left as set.
     */
    fun resetSpacing(viewGroup: CardView) {
        val params = viewGroup.getChildAt(0).layoutParams as FrameLayout.LayoutParams
        params.setMargins(params.marginStart, 0, params.marginEnd, 0)
        viewGroup.getChildAt(0).layoutParams = params
    }

    companion object {
        /**
         * Converted once for the class and shared by every holder.
         */
        private val bottomSpacingPx = GeneralUtils.dpToPx(30)
        private val overlapPx = GeneralUtils.dpToPx(5)
    }
}
