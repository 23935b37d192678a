package com.velsazo.mijnstucommapp.models.notifications

import com.google.gson.annotations.SerializedName

/**
 * Whether this device gets push notifications of one notification type.
 */
data class NotificationSetting(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("notification_type_id")
    val typeId: Int = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("enabled")
    var enabled: Boolean = false
)
