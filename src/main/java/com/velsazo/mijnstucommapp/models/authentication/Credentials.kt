package com.velsazo.mijnstucommapp.models.authentication

/**
 * A username and password pair, such as the demo account's.
 */
class Credentials {
    var username: String = ""
    var password: String = ""
}
