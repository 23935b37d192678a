package com.velsazo.mijnstucommapp.data.config

import app.api.ContentSource

/**
 * A module whose pages come from the dynamic content API: "api_service" names the service
 * ("explorer" or "terra"); without it the repository uses the explorer API.
 */
abstract class DefaultConfigProviderDynamicContent(
    moduleName: String,
    configHandler: ConfigHandler?
) : ConfigProvider(moduleName, configHandler) {

    val apiServiceToUse: ContentSource?
        get() {
            val service = readOptionalString("api_service") ?: return null
            return ContentSource.values().firstOrNull { it.name.equals(service, ignoreCase = true) }
        }
}
