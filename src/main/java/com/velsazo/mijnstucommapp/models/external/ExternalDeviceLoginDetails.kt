package com.velsazo.mijnstucommapp.models.external

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The login code that a new follower enters on their device. The name is the one the student
 * gave the follower.
 */
data class ExternalDeviceLoginDetails(
    @SerializedName("login_code")
    val loginCode: String? = null,
    @SerializedName("name")
    var name: String? = null
) : Serializable
