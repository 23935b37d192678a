package com.velsazo.mijnstucommapp.models.student_support

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An issue the student reported, with its handling status, when it was reported and the URLs of
 * its attached images. Passed to the detail screen as a Serializable.
 */
data class Issue(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("attachments")
    val attachments: List<String>? = null,
    @SerializedName("created_at")
    val createdAt: String? = null
) : Serializable
