/*
 * Builds the beta-test page URL by appending the app's package name to a string-resource prefix,
 * then opens it through IntentUtils.
 */
package com.velsazo.mijnstucommapp.ui.screens.beta_tester

import com.velsazo.stucommdemo.R
import app.ui.BaseViewModel
import app.util.IntentUtils
import app.util.PackageInfoUtils
import app.util.ResourceUtils

class BetaTesterViewModel : BaseViewModel() {

    fun openBetaTestPage() {
        val playStoreLink = ResourceUtils.getString(R.string.google_play_beta_test_prefix_url) + PackageInfoUtils.getPackageName()
        IntentUtils.openUrl(playStoreLink)
    }
}
