package com.velsazo.mijnstucommapp.models.dralario

import com.google.gson.annotations.SerializedName

/**
 * Exam registrations grouped under a name, such as a period.
 */
data class DralaRioGroup(
    @SerializedName("group")
    val group: String = "",
    @SerializedName("exams")
    val exams: List<DralaRio> = emptyList()
)
