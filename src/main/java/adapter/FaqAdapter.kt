/*
 * Lists FAQ items, each bound to the shared view model. It stretches the last row so the rows
 * reach listHeight, which the owner sets to the list's measured height.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FaqListItemBinding
import com.velsazo.mijnstucommapp.models.content.DynamicContentItem
import com.velsazo.mijnstucommapp.ui.screens.faq.FaqViewModel

/**
 * Shows the questions of the FAQ. The last row is stretched so that the list fills its height.
 */
class FaqAdapter(private val viewModel: FaqViewModel) : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {

    private val items = ArrayList<DynamicContentItem>()

    /** The measured height of the list, which the last row fills up to. */
    var listHeight = 0

    class FaqViewHolder(val binding: FaqListItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(items: List<DynamicContentItem>?) {
        this.items.clear()
        /**
         * A null list leaves the adapter empty.
         */
        items?.let { this.items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder =
        FaqViewHolder(FaqListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        holder.binding.viewModel = viewModel
        holder.binding.item = items[position]
        holder.binding.executePendingBindings()
        // Reset on every bind, because a reused holder may still carry the stretched minimum
        // height from when it was the last row.
        holder.itemView.minimumHeight = 0
        if (position == items.size - 1) {
            // Posted so it runs after layout, when bottom is known. For example, listHeight 1200
            // and bottom 900 give missing 300, so a row measured at 150 gets a minimum of 450.
            // While listHeight is 0, missing is never positive and nothing stretches.
            holder.itemView.post {
                val missing = listHeight - holder.itemView.bottom
                if (missing > 0) {
                    holder.itemView.minimumHeight = holder.itemView.measuredHeight + missing
                }
            }
        }
    }
}
