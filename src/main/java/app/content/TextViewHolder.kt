/*
 * Shows every item type the adapter does not list, as text. It has no view model, and its bind
 * sets only the item and the spacing passed through ViewUtils.dpToPx.
 */
package app.content

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DynamicContentTextItemBinding
import app.util.ViewUtils
import com.velsazo.mijnstucommapp.models.content.DynamicContentItem

class TextViewHolder(private val binding: DynamicContentTextItemBinding) :
                RecyclerView.ViewHolder(binding.root), ItemBinder {

        override fun bindItem(item: DynamicContentItem, spacing: Int) {
                binding.item = item
                binding.position = ViewUtils.dpToPx(spacing)
        }
}
