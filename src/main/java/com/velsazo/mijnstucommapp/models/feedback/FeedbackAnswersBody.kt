/*
 * Gson-serialized wrapper for a list of FeedbackAnswer, with type defaulting to Android.
 */
package com.velsazo.mijnstucommapp.models.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackAnswersBody(
    @SerializedName("answers")
    val answers: MutableList<FeedbackAnswer>,

    @SerializedName("type")
    val type: String = "Android"
)
