package com.velsazo.mijnstucommapp.data.config

/**
 * The "drala_rio" module (exam registration): the parts of the overview that show and the fields
 * of the detail screen, in their order.
 */
class ConfigProviderDralaRio @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("drala_rio", configHandler) {

    fun shouldShowTabs(): Boolean = readBoolean("show_tabs", false)

    fun shouldShowNotes(): Boolean = readBoolean("show_notes", false)

    fun shouldShowStudyTitle(): Boolean = readBoolean("show_study_title", false)

    fun shouldUseGroupedPeriods(): Boolean = readBoolean("use_grouped_periods", false)

    val requestedDetailScreenFields: List<String>
        get() = readStringList("detail_screen_fields")
}
