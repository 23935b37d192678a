package com.velsazo.mijnstucommapp.models.requestmodels

import com.google.gson.annotations.SerializedName

/**
 * Registers this device, with its push token, with the student API.
 */
data class DeviceRequestModel(
    @SerializedName("device_token")
    val deviceToken: String?,
    @SerializedName("platform")
    val platform: String = "android",
)
