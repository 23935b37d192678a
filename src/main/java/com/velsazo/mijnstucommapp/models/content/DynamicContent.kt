package com.velsazo.mijnstucommapp.models.content

import com.google.gson.annotations.SerializedName

/**
 * A page of dynamic content: its title and its items in order.
 */
data class DynamicContent(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("items")
    val items: List<DynamicContentItem>? = null
)
