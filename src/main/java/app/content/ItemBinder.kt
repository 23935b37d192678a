/*
 * The adapter binds a row through this contract, passing the item and its spacing.
 */
package app.content

import com.velsazo.mijnstucommapp.models.content.DynamicContentItem

interface ItemBinder {
        fun bindItem(item: DynamicContentItem, spacing: Int)
    }
