package app.text

import com.velsazo.mijnstucommapp.data.config.ConfigProviderResults
import com.velsazo.mijnstucommapp.models.results.Result
import resulttext.MarkColor
import java.util.Locale

/**
 * Text and colour of a result's mark, shared by the screens that show results.
 */
interface ResultTextProvider {

    /** A numeric mark with the configured number of decimals; any other mark as it is. */
    fun formatMark(mark: String?, configProvider: ConfigProviderResults?): String {
        if (mark.isNullOrEmpty()) return ""
        val value = mark.trim().replace(',', '.').toDoubleOrNull() ?: return mark
        val decimals = configProvider?.numberOfDecimalsInResults ?: 1
        return String.format(Locale.getDefault(), "%.${decimals}f", value)
    }

    /** The spoken title of a result: its formatted mark and its long name. */
    fun getResultTitle(result: Result?, configProvider: ConfigProviderResults?): String =
        listOf(formatMark(result?.mark, configProvider), result?.longName.orEmpty()).filter { it.isNotEmpty() }.joinToString(" ")

    fun getMarkColor(markStr: String?, configProvider: ConfigProviderResults?): Int =
        if (!markStr.isNullOrEmpty() && configProvider != null) configProvider.getMarkColor(markStr)
        else MarkColor.DEFAULT.colorInt()
}
