package com.velsazo.mijnstucommapp.models.buddy

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A buddy that a beginning student can connect with. Passed between screens as a Serializable.
 */
data class Buddy(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("profile")
    val profile: BuddyProfile = BuddyProfile()
) : Serializable
