package com.velsazo.mijnstucommapp.models.feedback

import y7.c_2

/**
 * options has no default, so callers must pass it, even as null.
 */
data class FeedbackQuestion(
    @c_2("id")
    val id: Int = 0,

    @c_2("question")
    val questionText: String? = null,

    @c_2("answer_type")
    val answerType: AnswerType? = null,

    @c_2("options")
    val options: List<AnswerOption>?,

    @c_2("type_definition")
    val questionType: String = ""
)
