package com.velsazo.mijnstucommapp.models.device

import com.google.gson.annotations.SerializedName

/**
 * This device as the backend registered it for push notifications.
 */
data class Device(
    @SerializedName("id")
    val id: Int = 0
)
