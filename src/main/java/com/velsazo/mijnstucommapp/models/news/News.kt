package com.velsazo.mijnstucommapp.models.news

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A news item. The dates are ISO date-times in UTC. Passed to the detail screen as a
 * Serializable.
 */
data class News(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("date_published")
    val datePublished: String? = null,
    @SerializedName("date_updated")
    val dateUpdated: String? = null
) : Serializable
