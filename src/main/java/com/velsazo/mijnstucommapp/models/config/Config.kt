package com.velsazo.mijnstucommapp.models.config

/**
 * The whole config.json: each module under its key.
 */
class Config(private val modules: Map<String, Module>) {

    fun getModule(name: String): Module? = modules[name]
}
