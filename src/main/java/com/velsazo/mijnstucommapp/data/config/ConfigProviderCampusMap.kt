package com.velsazo.mijnstucommapp.data.config

import com.velsazo.mijnstucommapp.models.campus_map.Building

/**
 * The "campus_map" module: the buildings of the campus map with their floors.
 */
class ConfigProviderCampusMap @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("campus_map", configHandler) {

    val buildings: List<Building>
        get() = readList("buildings", Building::class.java)
}
