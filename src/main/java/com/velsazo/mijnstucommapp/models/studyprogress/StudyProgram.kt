package com.velsazo.mijnstucommapp.models.studyprogress

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One part of a study programme (e.g. a year) with its courses.
 */
data class StudyProgram(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("courses")
    val courses: List<Course>? = null,
) : Serializable
