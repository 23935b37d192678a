package com.velsazo.mijnstucommapp.data.config

/**
 * The "events" module: whether the event images are hidden.
 */
class ConfigProviderEvents @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("events", configHandler) {

    fun shouldHideEventDetailImage(): Boolean = readBoolean("hide_detail_image", false)

    fun shouldHideEventsOverviewImages(): Boolean = readBoolean("hide_overview_images", false)
}
