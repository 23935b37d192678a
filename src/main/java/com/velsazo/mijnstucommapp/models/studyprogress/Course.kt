package com.velsazo.mijnstucommapp.models.studyprogress

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A course in a study programme with its result; resultType tells how result is to be read
 * (e.g. "percentage").
 */
data class Course(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("course_code")
    val courseCode: String? = null,
    @SerializedName("result")
    val result: String? = null,
    @SerializedName("result_type")
    val resultType: String? = null,
    @SerializedName("points")
    val points: String? = null,
) : Serializable
