package com.velsazo.mijnstucommapp.data.config

import android.graphics.Color
import com.velsazo.mijnstucommapp.models.config.Module

/**
 * Base of the config providers: reads one module of config.json through the ConfigHandler. The
 * module is looked up on every read, so a provider made before the config arrived reads the new
 * one; a missing module or key gives the fallback the caller names.
 */
abstract class ConfigProvider(
    private val moduleName: String,
    private val configHandler: ConfigHandler?
) {

    protected val module: Module?
        get() = configHandler?.getModule(moduleName)

    /**
     * A module is on when config.json holds it, unless it says "enabled": false.
     */
    protected fun isModuleEnabled(): Boolean {
        val current = module ?: return false
        return current.getBoolean(KEY_ENABLED) ?: true
    }

    protected fun readString(key: String, fallback: String): String = module?.getString(key) ?: fallback

    protected fun readOptionalString(key: String): String? = module?.getString(key)

    protected fun readBoolean(key: String, fallback: Boolean): Boolean = module?.getBoolean(key) ?: fallback

    protected fun readInt(key: String, fallback: Int): Int = module?.getInt(key) ?: fallback

    protected fun readDouble(key: String, fallback: Double): Double = module?.getDouble(key) ?: fallback

    protected fun readColor(key: String, fallback: Int): Int = parseColor(module?.getString(key)) ?: fallback

    protected fun readStringList(key: String): List<String> = module?.getStringList(key) ?: emptyList()

    protected fun <T> readList(key: String, type: Class<T>): List<T> = module?.getList(key, type) ?: emptyList()

    companion object {
        const val KEY_ENABLED = "enabled"

        /**
         * The colour a provider falls back to when the config names none.
         */
        const val DEFAULT_PRIMARY_COLOR = 0xFF00579C.toInt()

        /**
         * Reads "#RRGGBB" or "#AARRGGBB"; anything else gives null.
         */
        @JvmStatic
        fun parseColor(value: String?): Int? {
            if (value.isNullOrBlank()) return null
            return try {
                Color.parseColor(value.trim())
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
