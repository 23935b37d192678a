package com.velsazo.mijnstucommapp.models.studyprogress

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The progress in one study programme. Points are text as the server sends them; examProgram
 * selects the programme's details.
 */
data class StudyProgress(
    @SerializedName("exam_program")
    val examProgram: String = "",
    @SerializedName("long_name")
    val longName: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("study")
    val study: String? = null,
    @SerializedName("points")
    val points: String? = null,
    @SerializedName("minimum_points")
    val minimumPoints: String? = null,
    @SerializedName("average_result")
    val averageResult: String? = null,
) : Serializable
