package com.velsazo.mijnstucommapp.data.config

/**
 * A line of a result item; configKey names the list of result properties that fill it.
 */
enum class ResultInfoType(val configKey: String) {
    SUBTITLE_1("result_item_subtitle_1"),
    SUBTITLE_2("result_item_subtitle_2")
}
