package com.velsazo.mijnstucommapp.models.user

import com.google.gson.annotations.SerializedName

/**
 * The student card: the student's name, contact details, barcode and study programmes, and the
 * internship if there is one.
 */
data class StudentCard(
    @SerializedName("given_name")
    val givenName: String? = null,
    @SerializedName("surname")
    val surname: String? = null,
    @SerializedName("email_address")
    val emailAddress: String? = null,
    @SerializedName("telephone_number")
    val telephoneNumber: String? = null,
    @SerializedName("disclaimer")
    val disclaimer: String? = null,
    /** The student's photo: a URL, or the image itself in base64. */
    @SerializedName("photo")
    val photo: String? = null,
    @SerializedName("student_barcode")
    val studentBarcode: Barcode? = null,
    @SerializedName("study_programme")
    val studyProgramme: ArrayList<StudentCardStudyProgram>? = null,
    @SerializedName("internship")
    val internship: StudentCardInternship? = null
)

/**
 * Where the student does an internship.
 */
data class StudentCardInternship(
    @SerializedName("company")
    val company: String? = null,
    @SerializedName("residence")
    val residence: String? = null,
    @SerializedName("email_address")
    val emailAddress: String? = null,
    @SerializedName("telephone_number")
    val telephoneNumber: String? = null
)
