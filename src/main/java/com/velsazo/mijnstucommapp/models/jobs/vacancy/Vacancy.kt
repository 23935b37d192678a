package com.velsazo.mijnstucommapp.models.jobs.vacancy

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A vacancy with its details. Serializable, because it is handed to the contact screen in an
 * Intent.
 */
data class Vacancy(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("company_name")
    val companyName: String?,
    @SerializedName("company_description")
    val companyDescription: String?,
    @SerializedName("company_website")
    val companyWebsite: String?,
    @SerializedName("contact_email")
    val contactEmail: String?,
    @SerializedName("apply_link")
    val applyLink: String?,
    @SerializedName("contact_options")
    val contactOptions: List<ContactOptionsItem>?,
) : Serializable
