package com.velsazo.mijnstucommapp.data.config

import com.velsazo.mijnstucommapp.models.config.ConfigModule

/**
 * The "settings_menu" module: the sections of the settings screen under "modules", each with its
 * rows under "modules".
 */
class ConfigProviderSettingsMenu @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("settings_menu", configHandler) {

    val isEnabled: Boolean
        get() = isModuleEnabled()

    fun getSettingsModules(): List<ConfigModule> = readList("modules", ConfigModule::class.java)
}
