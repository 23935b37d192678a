package com.velsazo.mijnstucommapp.data.config

import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage

/**
 * The "external_access" module: login for external users (parents), the login help page and the
 * walkthrough after login.
 */
class ConfigProviderExternalAccess @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("external_access", configHandler) {

    val isEnabled: Boolean
        get() = isModuleEnabled()

    val loginHelpUrl: String
        get() = readString("login_help_url", "")

    /**
     * The walkthrough shows on the first run only, when the config asks for it.
     */
    fun shouldShowWalkthrough(): Boolean =
        readBoolean("show_walkthrough", false) && SharedPreferencesLocalStorage.getInstance().shouldWalkThroughBeShown()
}
