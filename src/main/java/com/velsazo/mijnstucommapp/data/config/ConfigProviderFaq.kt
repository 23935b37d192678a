package com.velsazo.mijnstucommapp.data.config

/**
 * The "faq" module: the dynamic content page that holds the FAQ and the screen's title.
 */
class ConfigProviderFaq @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : DefaultConfigProviderDynamicContent("faq", configHandler) {

    val rootPageId: String?
        get() = readOptionalString("root_page_id")

    val dynamicContentFragmentTitle: String
        get() = readString("title", "")
}
