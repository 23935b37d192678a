package com.velsazo.mijnstucommapp.models.user

import com.google.gson.annotations.SerializedName

/**
 * The logo on the student card: type "url" with a URL as data, or "base64" with the image itself.
 */
data class StudentCardLogo(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("data")
    val data: String? = null
)
