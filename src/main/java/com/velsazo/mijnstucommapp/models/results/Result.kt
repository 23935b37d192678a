package com.velsazo.mijnstucommapp.models.results

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One study result (mark) of the student. Dates are ISO 8601 text.
 */
data class Result(
    @SerializedName("long_name")
    val longName: String? = null,
    @SerializedName("short_name")
    val shortName: String? = null,
    @SerializedName("course_code")
    val courseCode: String? = null,
    @SerializedName("attempt")
    val attempt: String? = null,
    @SerializedName("mark")
    val mark: String? = null,
    @SerializedName("points")
    val points: Double? = null,
    @SerializedName("sufficient")
    val isSufficient: Boolean? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("test")
    val test: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("test_date")
    val testDate: String? = null,
    @SerializedName("mutation_date")
    val mutationDate: String? = null,
    @SerializedName("weight")
    val weight: Double? = null,
    @SerializedName("lecturers")
    val lecturers: List<String>? = null,
) : Serializable
