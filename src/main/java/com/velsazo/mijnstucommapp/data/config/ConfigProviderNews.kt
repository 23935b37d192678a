/*
 * Reads two news display switches, overview images and the overview subtitle, and passes true as
 * the default for each.
 */
package com.velsazo.mijnstucommapp.data.config

/**
 * The "news" module.
 */
class ConfigProviderNews @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("news", configHandler) {

    fun shouldShowNewsOverviewImages(): Boolean = readBoolean("show_overview_images", true)

    fun shouldShowSubtitleInOverview(): Boolean = readBoolean("show_subtitle_in_overview", true)
}
