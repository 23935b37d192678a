/*
 * Runs an SSO login inside a WebView. onCreate reads the LoginType from the intent extras and
 * builds a redirect URL from string resources. It passes both to the view model, which picks a
 * login strategy, and then loads that strategy's login URL. Each page that finishes loading has
 * its URL handed to the view model to look for a token. When the view model's logout event fires
 * after a token login, every WebView cookie is cleared. initLoginStrategy has to run before
 * getLoginUrl, because the strategy is only set there.
 */
package com.velsazo.mijnstucommapp.ui.screens.login.sso

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velsazo.stucommdemo.R
import app.ui.BaseActivity as BaseBindingActivity
import app.login.LoginType
import app.databinding.SsoActivityBinding
import app.util.ErrorLogger

/**
 * Activity that hosts the Webview component used to log a user in through SSO.
 */
class SSOActivity : BaseBindingActivity<SsoActivityBinding, SSOViewModel>() {

    companion object {
        /**
         * Matched as a substring against each finished page URL, not as a parsed query parameter.
         */
        private const val IN_COMMON_TOKEN = "id_token"
    }

    override fun getLayoutId(): Int {
        return R.layout.sso_activity
    }

    /**
     * Clears all cookies set by the Webview component
     */
    private fun clearCookies() {
        val cookieManager: CookieManager = CookieManager.getInstance()
        // The null callback means completion is not awaited; session cookies are removed too, so
        // the WebView keeps no login state for a later visit.
        cookieManager.removeAllCookies(null)
    }

    /**
     * Observes the SingleEventLiveData that triggers whenever the user logs out successfully.
     */
    private fun observeLogoutEvent() {
        // Bound to this activity's lifecycle; the view model emits this event once a token login
        // has either succeeded or failed.
        viewModel.logoutEvent.observe(this) { this.onLogoutEvent() }
    }

    /**
     * Callback function on successful logout that clears the cookies set by the Webview component.
     */
    private fun onLogoutEvent() {
        clearCookies()
    }

    /**
     * Silences the lint warning raised by enabling JavaScript further down.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe cast turns a missing or wrongly typed extra into null, so the screen fails at
        // once instead of later.
        val loginType = (intent.extras?.get("login_type") as? LoginType)
            ?: throw IllegalStateException("Invalid object was passed, use an Object of type LoginType with the login_type key")
        // Yields "<app_package_name>://<app_host>", the URL the login strategy expects the WebView
        // to be sent back to.
        val redirectURL = "${resources.getString(R.string.app_package_name)}://${resources.getString(R.string.app_host)}"
        // Must come before the URL is loaded, since getLoginUrl reads the strategy set here;
        // unsupported login types throw at this point.
        viewModel.initLoginStrategy(Pair(loginType, redirectURL))
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webChromeClient = WebChromeClient()

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // when the token is received, make the view invisible
                if (url.contains(IN_COMMON_TOKEN)) {
                    view.visibility = View.INVISIBLE
                }
                // Every finished URL is forwarded; the strategy decides whether it holds a token,
                // and a blank result triggers no login.
                viewModel.handleRedirectUrl(url)
            }

            @Suppress("DEPRECATION", "OverridingDeprecatedMember")
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                if ("release" == "external") {
                    val message = "${this@SSOActivity.className} _onReceivedError() [used for SDK below 23] - Something went wrong" +
                        " - ErrorCode: $errorCode" +
                        " - Description: $description" +
                        " - FailingURL: $failingUrl"
                    ErrorLogger.logError(message, IllegalStateException(message))
                }
            }

            @TargetApi(23)
            override fun onReceivedError(view: WebView, req: WebResourceRequest, rerr: WebResourceError) {
                if ("release" == "external") {
                    val message = "${this@SSOActivity.className} _onReceivedError() [used for SDK above 23] - Something went wrong" +
                        " - method: ${req.method}" +
                        " URL: ${req.url}" +
                        ", IsForMainFrame ${req.isForMainFrame}" +
                        ", RequestHeaders: ${req.requestHeaders}" +
                        " - Description: ${rerr.description}" +
                        ", ErrorCode: ${rerr.errorCode}"
                    ErrorLogger.logError(message, IllegalStateException(message))
                }
            }
        }

        binding.webView.loadUrl(viewModel.getLoginUrl())
        observeLogoutEvent()
    }
}
