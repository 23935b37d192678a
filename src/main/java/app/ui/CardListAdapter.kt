/*
 * A base adapter for card lists. Position 0 is an extra row and positions 1 to n map to items.
 * Layout-listener helpers stretch or pad a card so the list reaches targetBottom.
 * attachMarginOnLayout stores the gap in extraHeight, which attachBottomSpacing later reads to
 * choose between stretching the card and adding bottom spacing.
 */
package app.ui

import android.view.View
import android.view.ViewTreeObserver
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable

abstract class CardListAdapter<V : BaseViewModel, S : Serializable>(protected var owner: V? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val className: String = javaClass.simpleName

    /**
     * Filled by subclasses and read through getItem, which shifts positions down by one.
     */
    protected val items: MutableList<S> = ArrayList()

    /**
     * targetBottom minus the measured card bottom. A positive value is a gap to fill; a negative
     * value means the card runs past the target.
     */
    protected var extraHeight = 0
    /**
     * Bottom edge, in pixels, that cards are stretched toward. While it is 0, any card with a
     * positive bottom yields a negative extraHeight.
     */
    var targetBottom = 0

    // position 0 is an extra row, items start at position 1
    override fun getItemCount(): Int {
        return items.size + 1
    }

    protected fun isLastItem(holder: RecyclerView.ViewHolder): Boolean {
        // This holds when the adapter position equals items.size. For example, with 3 items the
        // last card is at position 3.
        return holder.adapterPosition - items.size == 0
    }

    protected fun getItem(position: Int): S {
        // Position 1 returns items[0]. Position 0, the extra row, would index -1 and throw.
        return items[position - 1]
    }

    protected fun attachBottomSpacing(item: RecyclerView.ViewHolder, view: CardView?) {
        // Registered on the root view and removed after its first call, so it acts once, after the
        // next full layout.
        item.itemView.rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // If measuredHeight is 400 and extraHeight is 120, the minimum height becomes 520.
                // The else branch needs a non-null card and a CardViewHolder, or it throws.
                if (extraHeight > 0) item.itemView.minimumHeight = item.itemView.measuredHeight + extraHeight
                else (item as CardViewHolder<*>).setBottomSpacing(view!!)
                item.itemView.rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    protected fun adjustHeightOnLayout(item: RecyclerView.ViewHolder, view: CardView?) {
        // This listener is never removed, so it runs on every layout of the item. With
        // targetBottom 1800 and bottom 1500, the height becomes measuredHeight plus 300.
        item.itemView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val itemBottom = item.itemView.bottom
            val diff = targetBottom - itemBottom
            val newHeight: Int = if (diff > 0) item.itemView.measuredHeight + diff else item.itemView.measuredHeight
            item.itemView.minimumHeight = newHeight
            item.itemView.layoutParams.height = newHeight
            (item as CardViewHolder<*>).applyTopCornerStyle(view!!)
        }
    }

    protected fun attachMarginOnLayout(item: RecyclerView.ViewHolder, view: CardView?) {
        item.itemView.rootView.addOnLayoutChangeListener(CardLayoutChangeListener(item, this, view))
    }

    class CardLayoutChangeListener(private val item: RecyclerView.ViewHolder, private val adapter: CardListAdapter<*, *>, private val card: CardView?) : View.OnLayoutChangeListener {
        override fun onLayoutChange(view: View, i: Int, i1: Int, i2: Int, i3: Int, i4: Int, i5: Int, i6: Int, i7: Int) {
            // It removes itself first, so only the first layout change is measured.
            item.itemView.rootView.removeOnLayoutChangeListener(this)

            val itemBottom = item.itemView.bottom
            adapter.extraHeight = adapter.targetBottom - itemBottom
            if (adapter.extraHeight < 0) (item as CardViewHolder<*>).setBottomSpacing(card!!)
        }
    }

    companion object {
        @JvmStatic
        protected fun isFirstPosition(holder: RecyclerView.ViewHolder): Boolean {
            // Position 1 is the first real item, because position 0 is the extra row.
            return holder.adapterPosition == 1
        }

        @JvmStatic
        protected fun isAtEnd(recyclerView: RecyclerView): Boolean {
            // canScrollVertically(1) is false when the list cannot scroll any further down.
            return !recyclerView.canScrollVertically(1)
        }
    }
}
