package com.velsazo.mijnstucommapp.models.content

import com.google.gson.annotations.SerializedName

/**
 * One item of a [DynamicContent] page. The type tells how it shows: "heading", "subheading",
 * "text", "image", or a row that opens its link or content ("page", "url", "mailto", "address",
 * "phone", "whatsapp_button").
 */
data class DynamicContentItem(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("link")
    val link: String? = null
)
