package com.velsazo.mijnstucommapp.ui.screens.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velsazo.stucommdemo.R
import app.databinding.ActivityWebviewBinding
import app.ui.BaseActivity
import app.util.Logger

/**
 * Android creates activities through the no-argument constructor, so at runtime the logger is
 * always Logger.
 */
class WebViewActivity(private val logging: Logger = Logger) : BaseActivity<ActivityWebviewBinding, WebViewViewModel>() {
    override fun getLayoutId(): Int = R.layout.activity_webview

    //----------------------------------------------------------------------------------------------
    // WebView
    //----------------------------------------------------------------------------------------------
    @SuppressLint("SetJavaScriptEnabled")
    fun loadWebUrl() {
        // Get url to load from the args passed in
        val webViewUrl = intent.extras
            ?.get("webViewUrl") as String?

        // Load url into the web view
        webViewUrl?.let {
            with(findViewById<WebView>(R.id.web_view)!!)
            {
                // Enable JavaScript
                settings.javaScriptEnabled = true

                // Enable local storage
                settings.domStorageEnabled = true

                // Enable zooming controls
                settings.builtInZoomControls = true

                webChromeClient = WebChromeClient()
                webViewClient = TitleReloadClient()

                // Load web page
                loadUrl(it)
            }
        } ?: run {
            // The url to load isn't set in the intent arguments! This shouldn't happen
            val msg = "WebViewFragment opened without url passed in args. Should never happen. Inspection required!"
            // Without a url nothing is loaded and the web view stays blank; the exception is only
            // built so the log carries a stack trace.
            logging.logError(msg, IllegalStateException(msg))
        }
    }

    //----------------------------------------------------------------------------------------------
    // BaseActivity
    //----------------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The screen view is logged before loading, so it is recorded even when the url is
        // missing.
        viewModel.logScreenView(this.localClassName, "WebView")

        loadWebUrl()
    }

    /**
     * Every page load that finishes with an empty title starts another load, so this repeats until
     * a title is present.
     */
    internal class TitleReloadClient : WebViewClient()
    {
        override fun onPageFinished(view: WebView, url: String)
        {
            // Reload when the page finished without a title
            if (view.title.equals("")) {
                view.reload()
            }
        }
    }

    companion object {
    }
}
