package com.velsazo.mijnstucommapp.models.dralario

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An exam registration: the exam with its period and times, and whether the student is or can be
 * registered for it.
 */
data class DralaRio(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("course")
    val course: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("period")
    val period: String? = null,
    @SerializedName("attempt")
    val attempt: Int = 0,
    @SerializedName("start_time")
    val startTime: String? = null,
    @SerializedName("end_time")
    val endTime: String? = null,
    @SerializedName("end_date_registration")
    val endDateRegistration: String? = null,
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("notes")
    val notes: String? = null,
    @SerializedName("availability")
    val status: DralaRioStatus? = null,
    @SerializedName("reason")
    val reason: String? = null,
    @SerializedName("deregistrationable")
    val deregistrationable: Boolean = false
) : Serializable

/**
 * The registration state of an exam, by code (see DralaRioViewModel.ExamStatusCode).
 */
data class DralaRioStatus(
    @SerializedName("code")
    val code: Int = 0
) : Serializable
