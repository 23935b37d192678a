package com.velsazo.mijnstucommapp.data.config

import app.lecturers.LecturerTab

/**
 * The "lecturer_info" module: the tabs of the staff overview, in their order, its title and
 * whether abbreviations show.
 */
class ConfigProviderLecturerInfo @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("lecturer_info", configHandler) {

    fun getActiveTabs(): List<LecturerTab> =
        readStringList("tabs").mapNotNull { key -> LecturerTab.values().firstOrNull { it.name.equals(key, ignoreCase = true) } }

    /**
     * The tab at position index; past the end (or with no tabs configured) the first tab.
     */
    fun getSelectedLecturerTab(index: Int): LecturerTab {
        val tabs = getActiveTabs()
        return tabs.getOrNull(index) ?: tabs.firstOrNull() ?: LecturerTab.values().first()
    }

    fun areTabsEnabled(): Boolean = readBoolean("show_tabs", false) && getActiveTabs().isNotEmpty()

    fun getLecturerTitle(): String = readString("title", "")

    fun shouldShowLecturerAbbreviation(): Boolean = readBoolean("show_abbreviation", false)
}
