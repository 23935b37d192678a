package app.login

/**
 * The ways a student can sign in, as the login config module names them.
 */
enum class LoginType {
    DEMO,
    LDAP,
    MSAL,
    OAUTH,
    SURFCONEXT
}
