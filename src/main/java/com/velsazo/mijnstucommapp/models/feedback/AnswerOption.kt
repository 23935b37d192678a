/*
 * Gson-mapped answer option pairing a numeric id with a string value.
 */
package com.velsazo.mijnstucommapp.models.feedback

import com.google.gson.annotations.SerializedName

data class AnswerOption(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("value")
    val value: String = ""
)
