package com.velsazo.mijnstucommapp.models.talent

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One possible answer of a talent wizard step. answerType and category are copied from the step
 * when the answer is chosen; selected marks it as chosen on screen.
 */
data class Answer(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("key")
    var key: String? = null,
    @SerializedName("selected")
    var selected: Boolean = false,
    @SerializedName("answer_type")
    var answerType: String? = null,
    @SerializedName("category")
    var category: String? = null,
) : Serializable
