package app.login

/**
 * SSO through SURFconext: the endpoint's authorize page hands back an id_token.
 */
class SurfConextStrategy(redirectUrl: String, useBetaFeatures: Boolean) : LoginStrategy(redirectUrl, useBetaFeatures) {

    override val authorizePath = "sso/authorize"

    override val tokenParameter = "id_token"
}
