package com.velsazo.mijnstucommapp.models.user

import com.google.gson.annotations.SerializedName

/**
 * A study programme on the student card. The dates are ISO date-times in UTC. subscriptionType and
 * examType choose the card's disclaimer; extra holds further title/value lines.
 */
data class StudentCardStudyProgram(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("faculty")
    val faculty: String? = null,
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("learning_track")
    val learningTrack: String? = null,
    @SerializedName("college_year")
    val collegeYear: String? = null,
    @SerializedName("level")
    val level: String? = null,
    @SerializedName("cohort")
    val cohort: String? = null,
    @SerializedName("academic_advisor")
    val academicAdvisor: String? = null,
    @SerializedName("end_date_study")
    val endDateStudy: String? = null,
    @SerializedName("valid_from")
    val validFrom: String? = null,
    @SerializedName("valid_to")
    val validTo: String? = null,
    @SerializedName("subscription_type")
    val subscriptionType: String? = null,
    @SerializedName("exam_type")
    val examType: String? = null,
    @SerializedName("logo")
    val logo: StudentCardLogo? = null,
    @SerializedName("extra")
    val extra: List<StudentCardExtra>? = null
)
