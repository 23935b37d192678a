package com.velsazo.mijnstucommapp.data.config

/**
 * The "web_mail" module: the address of the school's web mail.
 */
class ConfigProviderWebMail @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("web_mail", configHandler) {

    fun webMailUrl(): String = readString("url", "")
}
