package com.velsazo.mijnstucommapp.models.user

import com.google.gson.annotations.SerializedName

/**
 * A barcode to show on a card: its value and its symbology (such as "CODE_128" or "QR_CODE").
 */
data class Barcode(
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("type")
    val type: String? = null
)
