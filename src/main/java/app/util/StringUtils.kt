package app.util

import android.util.Patterns
import java.text.Normalizer

object StringUtils {

    /**
     * Extracts all urls from you string. Returns a list of urls.
     */
    private fun extractUrls(input: String): List<String> {
        val result = ArrayList<String>()

        val matcher = Patterns.WEB_URL.matcher(input)
        while (matcher.find()) {
            // Each match's exact span is copied, in the order the matches appear in the input.
            val urlStr = input.substring(matcher.start(0), matcher.end(0))
            result.add(urlStr)
        }

        return result
    }

    /**
     * Returns a string with random Alphanumeric characters
     */
    @JvmStatic
    fun randomAlphanumeric(length: Int): String {
        val allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "0123456789" + "abcdefghijklmnopqrstuvwxyz"
        // A length of 0 gives an empty string. A negative length makes the StringBuilder
        // constructor throw.
        val stringBuilder: StringBuilder = StringBuilder(length)
        for (i in 0 until length) {
            // Math.random() is below 1, so the index always stays within the string.
            stringBuilder.append(allowedChars[(Math.random() * allowedChars.length).toInt()])
        }
        return stringBuilder.toString()
    }

    /**
     * Checks whether a string is a double.
     */
    @JvmStatic
    fun isDouble(string: String): Boolean {
        return try {
            string.toDouble()
            true
        } catch (nfe: NumberFormatException) {
            false
        }
    }

    /**
     * Checks whether a string is a float.
     */
    @JvmStatic
    fun isFloat(string: String): Boolean {
        return try {
            string.toFloat()
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Removes accents from a String
     */
    @JvmStatic
    fun removeAccents(string: String?): String {
        // NFD splits an accented letter into its base letter plus a combining mark. The regex then
        // drops every non-ASCII character, so "é" becomes "e", and letters with no ASCII base
        // disappear.
        return Normalizer.normalize(string ?: "", Normalizer.Form.NFD)
            .replace("[^\\p{ASCII}]".toRegex(), "")
    }

    /**
     * Extracts you first url [String] inside your [String].
     *
     * For extracting more urls use extractUrls [List<String>].
     */
    fun String.extractFirstUrl(): String? {
        // Returns null when the input contains no URL.
        return extractUrls(this).firstOrNull()
    }
}
