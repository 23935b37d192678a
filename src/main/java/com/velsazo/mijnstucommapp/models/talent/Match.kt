package com.velsazo.mijnstucommapp.models.talent

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A vacancy that matches the student's talent profile. contactTypes lists the ways the company can
 * be contacted (ids of ContactTypes); applyUrl is used for the WEB type.
 */
data class Match(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("company")
    val company: Company? = null,
    @SerializedName("contact_types")
    val contactTypes: List<IDName>? = null,
    @SerializedName("apply_url")
    val applyUrl: String? = null,
) : Serializable
