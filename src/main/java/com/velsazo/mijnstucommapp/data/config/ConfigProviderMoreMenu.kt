package com.velsazo.mijnstucommapp.data.config

import app.util.IntentUtils

/**
 * The "more_menu" module: the fixed entries of the more menu and the school's website.
 */
class ConfigProviderMoreMenu @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("more_menu", configHandler) {

    /**
     * Opens the configured website; without one nothing opens.
     */
    fun openWebsite() {
        val url = readString("website_url", "")
        if (url.isNotEmpty()) IntentUtils.openUrl(url)
    }

    fun shouldShowBetaTester(): Boolean = readBoolean("show_beta_tester", false)

    fun shouldShowFeedback(): Boolean = readBoolean("show_feedback", true)

    fun shouldShowRateApp(): Boolean = readBoolean("show_rate_app", true)

    fun shouldShowShareApp(): Boolean = readBoolean("show_share_app", true)

    fun isAboutSectionEnabled(): Boolean = readBoolean("show_about_section", true)
}
