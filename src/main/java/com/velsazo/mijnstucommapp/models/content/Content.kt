package com.velsazo.mijnstucommapp.models.content

import com.google.gson.annotations.SerializedName

/**
 * A content text of a category, such as the disclaimer or the privacy statement.
 */
data class Content(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String = ""
)
