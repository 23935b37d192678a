package com.velsazo.mijnstucommapp.models.buddy

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A buddy's profile. The fields are edited in place on a copy, and attachment holds the path of a
 * new photo that has not been uploaded yet.
 */
data class BuddyProfile(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("telephone")
    var telephone: String? = null,
    @SerializedName("education")
    var education: String? = null,
    @SerializedName("hobbies")
    var hobbies: String? = null,
    @SerializedName("comments")
    var comments: String? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @Transient
    var attachment: String? = null,
    @SerializedName("active")
    var active: Boolean? = null
) : Serializable

/**
 * A profile counts as inactive only when the backend says so; a new profile is active.
 */
fun BuddyProfile.isInactive(): Boolean = active == false
