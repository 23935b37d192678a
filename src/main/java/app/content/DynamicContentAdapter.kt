/*
 * The adapter keeps one list of content items and maps each item's type string to one of four view
 * types, each with its own view holder and layout. On bind it computes a spacing value from the
 * item's type, its position and the previous item's type, then hands the item and that spacing to
 * the holder through ItemBinder. setItems swaps the whole list and redraws every row. The view
 * model passed in is shared with the heading, image and link holders.
 */
package app.content

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DynamicContentItemUrlBinding
import app.databinding.DynamicContentTextItemBinding
import app.databinding.HeadingItemBinding
import app.databinding.ImageItemBinding
import com.velsazo.mijnstucommapp.models.content.DynamicContentItem
import com.velsazo.mijnstucommapp.ui.screens.dynamiccontent.DynamicContentViewModel

class DynamicContentAdapter(private val viewModel: DynamicContentViewModel) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Starts empty, so getItemCount returns 0 until setItems is first called.
         */
        private var items: List<DynamicContentItem> = listOf()

        @SuppressLint("NotifyDataSetChanged")
        fun setItems(items: List<DynamicContentItem>) {
                this.items = items
                // The list reference is replaced with no diff, so a full redraw is the only way to
                // make every visible row rebind.
                notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        /**
         * These codes must match the branches in onCreateViewHolder. Any unlisted or unknown type
         * string falls to 2 and is shown as text.
         */
        override fun getItemViewType(position: Int): Int =
                when(items[position].type) {
                        "heading", "subheading" -> 1
                        "image" -> 3
                        "page", "url", "mailto",
                        "address", "phone", "whatsapp_button" -> 4
                        else -> 2
                }

        /**
         * The position must be the item's index in the current list, because non-image types read
         * items[position - 1] to look at the item above.
         */
        private fun spacingFor(item: DynamicContentItem, expectedItemPosition: Int): Int {
                return when(item.type) {
                        "image" ->
                                when (expectedItemPosition) {
                                        // An image at the very top gets no gap, and any later
                                        // image gets 20.
                                        0 -> 0
                                        else -> 20
                                }

                        "heading", "subheading" ->
                                when (expectedItemPosition) {
                                        // Example: a heading at 0 gets 30, a heading right after a
                                        // subheading gets 20, and a heading after text or an image
                                        // gets 40.
                                        0 -> 30
                                        else ->
                                                when (items[expectedItemPosition-1].type) {
                                                        // A heading directly after another heading gets less spacing
                                                        "heading", "subheading" -> 20
                                                        else -> 40
                                                }
                                }

                        else -> when (expectedItemPosition) {
                                // Both inner branches give 20, so any non-heading, non-image item
                                // below the top gets 20 whatever precedes it.
                                0 -> 30
                                else ->
                                        when (items[expectedItemPosition-1].type) {
                                                "heading", "subheading" -> 20
                                                else -> 20
                                        }
                        }
                }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]

                // All four holders built in onCreateViewHolder implement ItemBinder, so this check
                // passes for each of them.
                if(holder is ItemBinder) {
                        val spacingFor = spacingFor(item, position)
                        holder.bindItem(item, spacingFor)
                }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val inflater = LayoutInflater.from(parent.context)

                return when(viewType) {
                        // Of the four holders, only the text holder is built without the view
                        // model.
                        4 -> LinkViewHolder(viewModel, DynamicContentItemUrlBinding.inflate(
                                inflater, parent, false))
                        3 -> ImageViewHolder(viewModel, ImageItemBinding.inflate(
                                inflater, parent, false))
                        1 -> HeadingViewHolder(viewModel, HeadingItemBinding.inflate(
                                inflater, parent, false))
                        else -> TextViewHolder(DynamicContentTextItemBinding.inflate(
                                inflater, parent, false))
                }
        }
}
