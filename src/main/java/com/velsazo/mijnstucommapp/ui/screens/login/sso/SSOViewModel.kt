package com.velsazo.mijnstucommapp.ui.screens.login.sso

import app.login.LoginType
import app.login.LoginStrategy
import app.login.OAuthStrategy
import app.login.SurfConextStrategy
import app.repository.LoginRepository
import app.resource.Resource
import app.ui.BaseViewModel
import app.ui.SingleEventLiveData
import com.velsazo.mijnstucommapp.models.authentication.Login
import com.velsazo.stucommdemo.BuildConfig

class SSOViewModel : BaseViewModel() {

    companion object

    /**
     * Emitted after a successful token login so the activity clears the webview cookies.
     */
    val logoutEvent = SingleEventLiveData<Any>()

    private val tokenStore = LoginRepository()

    /** Open beta builds let the login strategies use features still in beta. */
    private val useBetaFeatures = BuildConfig.BUILD_TYPE == "openbeta"

    /**
     * Set only by initLoginStrategy. Reading it before that throws, so the activity initialises it
     * before loading any URL.
     */
    private lateinit var loginStrategy: LoginStrategy

    /**
     * Called when the webview component has finished loading a page.
     * The LoginStrategy extracts the token from the URL; when a token is found, the user is logged in with it.
     */
    fun handleRedirectUrl(redirectUrl: String) {
        val ottToken = loginStrategy.obtainToken(redirectUrl)
        // A blank token means this page was not the redirect. Nothing happens and the webview
        // stays open.
        if (!ottToken.isBlank()) {
            // The one-time token is spent here, so the session it opens is stored; then cookies
            // are cleared and the screen closes, and the login screen signs in with the session.
            tokenStore.loginWithToken(ottToken).observeForever { onTokenLoginResult(it) }
        }
    }

    private fun onTokenLoginResult(content: Resource<Login>) {
        if (content.isSuccess) content.data?.let { tokenStore.saveAccessToken(it.accessToken) }
        if (content.isSuccess || content.isError) {
            logoutEvent.emitEmpty()
            splashCompleteEvent.emitEmpty()
        }
    }

    /**
     * Initializes the SSOViewModel's LoginStrategy. Based on the LoginType and the redirectUrl (the URL you want the webview
     * to redirect to when authenticated), you will make sure you correctly retrieve the token from the redirectURL.
     *
     * @param strategy a [Pair] of the requested [LoginType] and redirectUrl
     */
    fun initLoginStrategy(strategy: Pair<LoginType, String>) {
        val (type, redirectUrl) = strategy
        loginStrategy =
            when (type) {
                LoginType.SURFCONEXT -> SurfConextStrategy(redirectUrl, useBetaFeatures)

                LoginType.OAUTH -> OAuthStrategy(redirectUrl, useBetaFeatures)
                else -> {
                    // Only SURFCONEXT and OAUTH are handled. Any other type throws rather than
                    // leaving the strategy unset.
                    throw IllegalStateException("The current LoginType ($type) is not supported for SSO")
                }
            }
    }

    /**
     * Requests the login url from the LoginStrategy. This URL is loaded by the Webview component.
     *
     * @return [String] representing the login url
     */
    fun getLoginUrl(): String {
        return loginStrategy.getLoginWebViewUrl()
    }
}
