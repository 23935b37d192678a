package app.login

/**
 * SSO through an OAuth provider: the endpoint's authorize page hands back an id_token.
 */
class OAuthStrategy(redirectUrl: String, useBetaFeatures: Boolean) : LoginStrategy(redirectUrl, useBetaFeatures) {

    override val authorizePath = "sso/authorize"

    override val tokenParameter = "id_token"
}
