package com.velsazo.mijnstucommapp.data.config

/**
 * The "customer_dynamic_content" module: the school's own content pages.
 */
class ConfigProviderDynamicContent @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : DefaultConfigProviderDynamicContent("customer_dynamic_content", configHandler)
