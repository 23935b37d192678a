package com.velsazo.mijnstucommapp.models.config

import com.google.gson.annotations.SerializedName

/**
 * An entry of a module list in config.json (the settings sections and their rows, the dashboard
 * cards, the menu items), named by its module key. A section holds its rows under "modules".
 */
data class ConfigModule(
    @SerializedName("name")
    @get:JvmName("name")
    val name: String = "",
    @SerializedName("modules")
    private val children: List<ConfigModule>? = null,
    @SerializedName("root_page_id")
    val rootPageId: String? = null,
    @SerializedName("title")
    val title: String? = null
) {

    fun modules(): List<ConfigModule> = children ?: emptyList()

    fun isEmpty(): Boolean = name.isNullOrEmpty()
}
