package com.velsazo.mijnstucommapp.data.config

/**
 * The "app_version" module: the SDK range the app supports, the minimum app version and the text
 * of the update overlay. Missing values read as empty strings.
 */
class ConfigProviderAppVersion @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("app_version", configHandler) {

    fun minSDKVersion(): String = readString("min_sdk_version", "")

    fun supportedSDKVersion(): String = readString("supported_sdk_version", "")

    fun minimumAppVersion(): String = readString("minimum_app_version", "")

    fun updateText(): String = readString("update_text", "")
}
