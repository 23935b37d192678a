package com.velsazo.mijnstucommapp.models.config

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * One module of config.json: the object stored under a module key, read by key. A key that is
 * missing, null or of another type reads as null, so the config providers can use their fallback.
 */
@JsonAdapter(Module.Adapter::class)
class Module(private val json: JsonObject = JsonObject()) {

    fun has(key: String): Boolean = json.has(key) && !json.get(key).isJsonNull

    private fun primitive(key: String): JsonPrimitive? = json.get(key) as? JsonPrimitive

    fun getString(key: String): String? = primitive(key)?.asString

    fun getBoolean(key: String): Boolean? = primitive(key)?.let {
        if (it.isBoolean) it.asBoolean else it.asString.lowercase().toBooleanStrictOrNull()
    }

    fun getInt(key: String): Int? = primitive(key)?.let {
        if (it.isNumber) it.asNumber.toInt() else it.asString.trim().toIntOrNull()
    }

    fun getDouble(key: String): Double? = primitive(key)?.let {
        if (it.isNumber) it.asNumber.toDouble() else it.asString.trim().replace(',', '.').toDoubleOrNull()
    }

    fun getStringList(key: String): List<String>? =
        (json.get(key) as? JsonArray)?.mapNotNull { if (it.isJsonPrimitive) it.asString else null }

    fun getModule(key: String): Module? = (json.get(key) as? JsonObject)?.let { Module(it) }

    /**
     * The entries of the array under key read as type; entries Gson cannot read are left out.
     */
    fun <T> getList(key: String, type: Class<T>): List<T>? =
        (json.get(key) as? JsonArray)?.mapNotNull { element: JsonElement ->
            try {
                gson.fromJson(element, type)
            } catch (e: RuntimeException) {
                null
            }
        }

    class Adapter : TypeAdapter<Module>() {
        override fun write(out: JsonWriter, value: Module?) {
            if (value == null) out.nullValue() else TypeAdapters.JSON_ELEMENT.write(out, value.json)
        }

        override fun read(reader: JsonReader): Module {
            val element = TypeAdapters.JSON_ELEMENT.read(reader)
            return Module(if (element is JsonObject) element else JsonObject())
        }
    }

    private companion object {
        val gson = Gson()
    }
}
