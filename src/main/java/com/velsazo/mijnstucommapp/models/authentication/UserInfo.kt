package com.velsazo.mijnstucommapp.models.authentication

import com.google.gson.annotations.SerializedName

/**
 * The logged-in user as user/info returns it.
 */
data class UserInfo(
    @SerializedName("role")
    val role: String = "",
    @SerializedName("current_visibility")
    val currentVisibility: List<String> = emptyList(),
    @SerializedName("tags")
    val tags: List<UserTag>? = null,
    @SerializedName("student_number")
    val studentNumber: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("id_token")
    val idToken: String? = null,
    @SerializedName("notifications_unread")
    val notificationsUnread: Int = 0
)

/**
 * A tag type with its values, e.g. type "campus" with values A and B.
 */
data class UserTag(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("values")
    val values: List<String> = emptyList()
)
