/*
 * Gson-mapped minor, major and visual strings that describe a question's answer type.
 */
package com.velsazo.mijnstucommapp.models.feedback

import com.google.gson.annotations.SerializedName

data class AnswerType(
    @SerializedName("minor")
    val minor: String = "",

    @SerializedName("major")
    val major: String = "",

    @SerializedName("visual")
    val visual: String = ""
)
