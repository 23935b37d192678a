/*
 * Shows a heading or subheading item. The shared view model is set on the binding once, when the
 * holder is created. Each bind then sets the item and the adapter's spacing value after it passes
 * through ViewUtils.dpToPx.
 */
package app.content

import androidx.recyclerview.widget.RecyclerView
import app.databinding.HeadingItemBinding
import app.util.ViewUtils
import com.velsazo.mijnstucommapp.models.content.DynamicContentItem
import com.velsazo.mijnstucommapp.ui.screens.dynamiccontent.DynamicContentViewModel

class HeadingViewHolder(viewModel: DynamicContentViewModel, private val binding: HeadingItemBinding) :
                RecyclerView.ViewHolder(binding.root), ItemBinder {

        init {
                binding.viewModel = viewModel
        }

        override fun bindItem(item: DynamicContentItem, spacing: Int) {
                binding.item = item
                binding.position = ViewUtils.dpToPx(spacing)
        }

}
