package com.velsazo.mijnstucommapp.models.buddy

/**
 * What is sent to create or update a buddy profile: the text fields, the path of a new photo and
 * the current image URL.
 */
data class BuddyProfileRequest(
    val name: String,
    val email: String,
    val telephone: String,
    val education: String,
    val hobbies: String,
    val comments: String,
    val attachment: String?,
    val imageUrl: String?
)
