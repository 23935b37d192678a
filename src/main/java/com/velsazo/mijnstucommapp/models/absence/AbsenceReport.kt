package com.velsazo.mijnstucommapp.models.absence

import com.google.gson.annotations.SerializedName

/**
 * A sick report of the student for a day. The screen only tells whether one exists.
 */
data class AbsenceReport(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("date")
    val date: String? = null
)
