package com.velsazo.mijnstucommapp.models.authentication

import com.google.gson.annotations.SerializedName

/**
 * Reply of the login and session endpoints: the access token for later requests.
 */
data class Login(
    @SerializedName("access_token")
    val accessToken: String = ""
)
