package com.velsazo.mijnstucommapp.data.config

/**
 * The "education" module: the education content pages.
 */
class ConfigProviderEducation @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : DefaultConfigProviderDynamicContent("education", configHandler)
