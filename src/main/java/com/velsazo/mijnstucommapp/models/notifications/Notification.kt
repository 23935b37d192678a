package com.velsazo.mijnstucommapp.models.notifications

import com.google.gson.annotations.SerializedName

/**
 * A notification in the notification center. The type (a NotificationType code) and the content
 * item id tell which screen it opens; triggerDate is an ISO date-time in UTC.
 */
data class Notification(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("trigger_date")
    val triggerDate: String? = null,
    @SerializedName("read")
    var read: Boolean = false,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("content_item_id")
    val contentItemId: Int? = null
)
