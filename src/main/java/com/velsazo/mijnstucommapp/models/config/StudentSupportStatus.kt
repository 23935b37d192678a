package com.velsazo.mijnstucommapp.models.config

import com.google.gson.annotations.SerializedName

/**
 * A ticket status of the student support module: the status string the backend sends, its code,
 * its place in the sort order and the colour of its indicator.
 */
data class StudentSupportStatus(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("sort_order")
    val sortOrder: Int = Int.MAX_VALUE,
    @SerializedName("color")
    val color: String? = null
)
