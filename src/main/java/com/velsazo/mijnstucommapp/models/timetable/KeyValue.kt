package com.velsazo.mijnstucommapp.models.timetable

import com.google.gson.annotations.SerializedName

/**
 * A choice in the subscription wizard: key is shown, value is the query of the next step.
 */
data class KeyValue(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("value")
    val value: String? = null,
)
