package com.velsazo.mijnstucommapp.models.feedback

import y7.c_2

/**
 * type is "Android" unless a caller passes another value.
 */
data class FeedbackAnswersBody(
    @c_2("answers")
    val answers: MutableList<FeedbackAnswer>,

    @c_2("type")
    val type: String = "Android"
)
