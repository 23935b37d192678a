package com.velsazo.mijnstucommapp.models.student_support

import com.google.gson.annotations.SerializedName

/**
 * A category that a reported issue can be filed under.
 */
data class Category(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null
)
