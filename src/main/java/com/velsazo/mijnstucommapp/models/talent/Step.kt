package com.velsazo.mijnstucommapp.models.talent

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One step (question) of the talent wizard, with the answers to choose from.
 */
data class Step(
    @SerializedName("current_step_id")
    var currentStepId: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("answer_type")
    var answerType: String? = null,
    @SerializedName("category_name")
    var categoryName: String? = null,
    @SerializedName("possible_answers")
    var possibleAnswers: List<Answer>? = null,
) : Serializable
