/*
 * Gson-mapped reply to one question by question_id; answer list and comment stay mutable for later
 * filling.
 */
package com.velsazo.mijnstucommapp.models.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackAnswer(
    @SerializedName("answer")
    var answer: MutableList<String> = mutableListOf(),

    @SerializedName("question_id")
    val questionId: Int,

    @SerializedName("comment")
    var comment: String? = null
)
