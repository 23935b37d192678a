package com.velsazo.mijnstucommapp.models.feedback

import y7.c_2

/**
 * questionId has no default, so every answer must name its question.
 */
data class FeedbackAnswer(
    @c_2("answer")
    var answer: MutableList<String> = mutableListOf(),

    @c_2("question_id")
    val questionId: Int,

    @c_2("comment")
    var comment: String? = null
)
