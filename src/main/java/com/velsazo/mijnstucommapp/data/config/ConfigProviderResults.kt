/*
 * Reads result-screen settings from the results module and combines them with Result fields to
 * build display strings and mark colours. getStringForResultInfoType takes a line type's configKey
 * list, turns it into ResultInfoProperty values through getProperties, and then pulls text for
 * each property through getPropertyValue. Each call reads the config again.
 */
package com.velsazo.mijnstucommapp.data.config

import android.graphics.Color
import app.results.ResultInfoProperty
import app.util.DateTimeStringUtils
import app.util.DateTimeUtils
import com.velsazo.mijnstucommapp.models.results.Result

/**
 * The "results" module: the tabs and their result types, the properties on each line of a result
 * item, the detail fields, the decimals, and the mark colours.
 */
class ConfigProviderResults @JvmOverloads constructor(
    configHandler: ConfigHandler? = ConfigHandler.getInstance()
) : ConfigProvider("results", configHandler) {

    val tabNames: List<String>
        get() = readStringList("tab_names")

    val resultTypes: List<String>
        get() = readStringList("result_types")

    val requestedDetailScreenFields: List<String>
        get() = readStringList("detail_screen_fields")

    val numberOfDecimalsInResults: Int
        get() = readInt("decimals_results", DEFAULT_DECIMALS)

    val numberOfDecimalsInEuropeanCredits: Int
        get() = readInt("decimals_european_credits", DEFAULT_DECIMALS)

    val numberOfDecimalsInWeight: Int
        get() = readInt("decimals_weight", DEFAULT_DECIMALS)

    fun shouldShowMonthHeaders(): Boolean = readBoolean("show_month_headers", true)

    fun shouldShowLecturersCard(): Boolean = readBoolean("show_lecturers_card", false)

    /**
     * The configured properties of that line, read from result and joined by " - "; empty ones
     * are left out.
     */
    fun getStringForResultInfoType(result: Result, type: ResultInfoType): String =
        getProperties(type)
            .mapNotNull { getPropertyValue(result, it) }
            .filter { it.isNotEmpty() }
            .joinToString(" - ")

    /**
     * True when any line type lists the property, even if only one of them does.
     */
    fun isResultItemShowingProperty(property: ResultInfoProperty): Boolean =
        ResultInfoType.values().any { getProperties(it).contains(property) }

    fun getStringForShowingMutationDate(mutationDate: String?): String {
        // When parseDateTime returns null, the result is an empty string, which
        // getStringForResultInfoType then filters out.
        val date = DateTimeUtils.parseDateTime(mutationDate) ?: return ""
        return DateTimeStringUtils.getDateString(date)
    }

    /**
     * A numeric mark (comma or point) at or above "sufficient_mark" is sufficient; other marks are
     * looked up in "sufficient_marks" and "insufficient_marks". Anything else gets the default
     * colour.
     */
    fun getMarkColor(mark: String): Int {
        // Both colours are read before the mark is examined, even when the default colour ends up
        // being returned.
        val sufficientColor = readColor("mark_color_sufficient", DEFAULT_SUFFICIENT_COLOR)
        val insufficientColor = readColor("mark_color_insufficient", DEFAULT_INSUFFICIENT_COLOR)
        // A comma becomes a point so comma decimals parse. For example, " 6,5" is trimmed to
        // "6,5", becomes 6.5, and is sufficient against the default threshold of 5.5.
        val value = mark.trim().replace(',', '.').toDoubleOrNull()
        return when {
            // The threshold is inclusive: 5.5 against 5.5 is sufficient, while 5.4 is not.
            value != null -> if (value >= readDouble("sufficient_mark", DEFAULT_SUFFICIENT_MARK)) sufficientColor else insufficientColor
            // A non-numeric mark is matched case-insensitively against the sufficient list first,
            // so a mark that appears in both lists counts as sufficient.
            readStringList("sufficient_marks").any { it.equals(mark.trim(), ignoreCase = true) } -> sufficientColor
            readStringList("insufficient_marks").any { it.equals(mark.trim(), ignoreCase = true) } -> insufficientColor
            else -> readColor("mark_color_default", Color.BLACK)
        }
    }

    /**
     * Names in the config list that match no ResultInfoProperty are dropped, and case is ignored.
     */
    private fun getProperties(type: ResultInfoType): List<ResultInfoProperty> =
        readStringList(type.configKey).mapNotNull { key ->
            ResultInfoProperty.values().firstOrNull { it.name.equals(key, ignoreCase = true) }
        }

    /**
     * A property with no mapping here yields null and is dropped by mapNotNull, so listing it in
     * the config shows nothing on the line.
     */
    private fun getPropertyValue(result: Result, property: ResultInfoProperty): String? = when (property) {
        ResultInfoProperty.SHORT_NAME -> result.shortName
        ResultInfoProperty.COURSE_CODE -> result.courseCode
        ResultInfoProperty.MUTATION_DATE -> getStringForShowingMutationDate(result.mutationDate)
        ResultInfoProperty.TYPE -> result.type
        else -> null
    }

    /**
     * toInt turns each Long literal into the signed Int form that colour ints use.
     */
    private companion object {
        const val DEFAULT_DECIMALS = 1
        const val DEFAULT_SUFFICIENT_MARK = 5.5
        const val DEFAULT_SUFFICIENT_COLOR = 0xFF2E7D32.toInt()
        const val DEFAULT_INSUFFICIENT_COLOR = 0xFFC62828.toInt()
    }
}
