/*
 * Adds nothing to BaseViewModel; the web view screen relies on inherited behavior.
 */
package com.velsazo.mijnstucommapp.ui.screens.webview

import app.ui.BaseViewModel

class WebViewViewModel: BaseViewModel()
