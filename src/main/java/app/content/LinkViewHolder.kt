/*
 * Shows link-like items such as page, url, mailto, address, phone and whatsapp_button. The view
 * model is set on the binding once, and each bind sets the item and the spacing passed through
 * ViewUtils.dpToPx.
 */
package app.content

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DynamicContentItemUrlBinding
import app.util.ViewUtils
import com.velsazo.mijnstucommapp.models.content.DynamicContentItem
import com.velsazo.mijnstucommapp.ui.screens.dynamiccontent.DynamicContentViewModel

class LinkViewHolder(viewModel: DynamicContentViewModel, private val binding: DynamicContentItemUrlBinding) :
                RecyclerView.ViewHolder(binding.root), ItemBinder {

        init {
                binding.viewModel = viewModel
        }

        override fun bindItem(item: DynamicContentItem, spacing: Int) {
                binding.item = item
                binding.position = ViewUtils.dpToPx(spacing)
                // Applies the new values right away instead of on the next frame, so a recycled
                // row never briefly shows its old link.
                binding.executePendingBindings()
        }

}
