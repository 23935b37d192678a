package com.velsazo.mijnstucommapp.models.feedback

import y7.c_2

/**
 * Both properties have defaults, so an option can be built without arguments.
 */
data class AnswerOption(
    @c_2("id")
    val id: Int = 0,

    @c_2("value")
    val value: String = ""
)
