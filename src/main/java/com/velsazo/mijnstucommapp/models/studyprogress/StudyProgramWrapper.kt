package com.velsazo.mijnstucommapp.models.studyprogress

import com.google.gson.annotations.SerializedName

/**
 * The parts of a study programme, each with its courses.
 */
data class StudyProgramWrapper(
    @SerializedName("components")
    val components: List<StudyProgram>? = null,
)
