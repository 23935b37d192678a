package com.velsazo.mijnstucommapp.models.messaging

import com.google.gson.annotations.SerializedName

/**
 * A message for all users, such as a notice of maintenance, shown until its end date. It may
 * carry a button that opens a URL.
 */
data class StatusMessage(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("end_date")
    val endDate: String? = null,
    @SerializedName("button_info")
    val buttonInfo: ButtonInfo? = null
)

/**
 * The extra button of a [StatusMessage]: its label and the URL that it opens.
 */
data class ButtonInfo(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("url")
    val url: String? = null
)
