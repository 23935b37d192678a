/*
 * Gson-mapped feedback question; questionType holds the raw type_definition string that
 * getQuestionType compares with QuestionTypes, yielding UNDEFINED_TYPE when nothing matches.
 */
package com.velsazo.mijnstucommapp.models.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackQuestion(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("question")
    val questionText: String? = null,

    @SerializedName("answer_type")
    val answerType: AnswerType? = null,

    @SerializedName("options")
    val options: List<AnswerOption>?,

    @SerializedName("type_definition")
    val questionType: String = ""
)
