package com.velsazo.mijnstucommapp.data.config

/**
 * The "analytics" module: whether analytics are collected, and the app identifier sent with each
 * event. Without the module nothing is collected.
 */
class ConfigProviderAnalytics @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("analytics", configHandler) {

    fun isAnalyticsEnabled(): Boolean = isModuleEnabled()

    fun getAppIdentifier(): String = readString("app_identifier", "")
}
