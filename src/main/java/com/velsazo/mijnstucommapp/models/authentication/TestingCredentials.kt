package com.velsazo.mijnstucommapp.models.authentication

/**
 * Credentials of a test environment. When isLoginNeeded is false the access token is used
 * without logging in.
 */
class TestingCredentials {
    var accesstoken: String? = null
    var username: String = ""
    var password: String = ""
    var isLoginNeeded: Boolean? = null
}
