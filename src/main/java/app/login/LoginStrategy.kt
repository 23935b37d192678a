package app.login

import android.net.Uri
import com.velsazo.mijnstucommapp.data.config.ConfigProviderLogin

/**
 * How the SSO web view signs in: the page it opens, and how the one-time token is read from the
 * page the sign-in redirects to.
 */
abstract class LoginStrategy(
    protected val redirectUrl: String,
    protected val useBetaFeatures: Boolean
) {

    /**
     * The sign-in page at the configured login endpoint, which redirects to redirectUrl when the
     * user has signed in.
     */
    open fun getLoginWebViewUrl(): String =
        Uri.parse(ConfigProviderLogin().loginEndpoint).buildUpon()
            .appendEncodedPath(authorizePath)
            .appendQueryParameter("redirect_uri", redirectUrl)
            .build()
            .toString()

    /**
     * The token in a url the web view loaded, or "" when the url is not the redirect or has no
     * token.
     */
    open fun obtainToken(url: String): String {
        if (!url.startsWith(redirectUrl)) return ""
        return Uri.parse(url).getQueryParameter(tokenParameter) ?: ""
    }

    protected abstract val authorizePath: String

    protected abstract val tokenParameter: String
}
