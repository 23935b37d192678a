package com.velsazo.mijnstucommapp.data.config

/**
 * The "settings" module: the school's time zone, URLs and support addresses, and under "colors"
 * the app's colours (read by ConfigProviderColors). Missing values read as empty strings.
 */
class ConfigProviderSettings @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("settings", configHandler) {

    fun timezone(): String = readString("timezone", "")

    fun urlStoreAndroid(): String = readString("url_store_android", "")

    fun urlStoreIOS(): String = readString("url_store_ios", "")

    fun explorerUrl(): String = readString("explorer_url", "")

    fun emailSupport(): String = readString("email_support", "")

    fun urlSupport(): String = readString("url_support", "")

    /**
     * The colour under key in "colors", or null when it is missing or no colour.
     */
    fun color(key: String): Int? = parseColor(module?.getModule("colors")?.getString(key))
}
