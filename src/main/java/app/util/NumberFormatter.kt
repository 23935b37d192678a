package app.util

import java.math.RoundingMode
import java.text.DecimalFormat

object NumberFormatter {
	/**
	 * Formats Double value to String with specified decimal places.
	 * When a null value is passed, this function will return an empty format instead of making a error.
	 * @param number value to format
	 * @param decimalPlaces number of decimal places
	 * @return formatted number
	 */
	@JvmStatic
	fun formatNumber(number: Double?, decimalPlaces: Int): String {
		// HALF_UP with 1 decimal turns 1.25 into "1.3". Trailing zeros are dropped, so 1.50 with 2
		// decimals gives "1.5". The separator follows the default locale.
		return if (number == null) "" else formatNumber(
			number,
			decimalPlaces,
			RoundingMode.HALF_UP
		)
	}

	/**
	 * Check if a passed string is numeric
	 * @param text
	 * @return true if it matches a numeric pattern or when it is null
	 */
	private fun isNumericOrEmpty(text: String?): Boolean {
		// Null counts as numeric here, so formatNumberString(null, 2) formats 0.0 and returns "0".
		// An empty string is not numeric and comes back unchanged.
		return isNumeric(text) || text == null
	}

	/**
	 * Formats Double value to String with specified decimal places.
	 * Also if the string is not a number it will return that string.
	 * @param number value to format
	 * @param decimalPlaces number of decimal places
	 * @return formatted number
	 */
	@JvmStatic
	fun formatNumberString(number: String?, decimalPlaces: Int): String? {
		//Check if is numeric
		if (!isNumericOrEmpty(number)) {
			return number
		}
		var doubleNumber = 0.0
		if (number != null && number.isNotEmpty()) {
			//1. Replace "," with "."
			try {
				doubleNumber = number.replace(",", ".").toDouble()
			} catch (e: Exception) {
				ErrorLogger.logError(
					"NumberUtil_formatNumber throws a error for the following number: $number with: $decimalPlaces decimals with message: " + e.message,
					Throwable(e)
				)
				return number
			}
		}
		//Format
		return formatNumber(doubleNumber, decimalPlaces)
	}

	private fun formatNumber(number: Double, decimalPlaces: Int, roundingMode: RoundingMode): String {
		// Zero or negative decimalPlaces use "#", which rounds to a whole number.
		val format =
			if (decimalPlaces > 0) DecimalFormat("#." + buildDecimalPattern(decimalPlaces))
			else DecimalFormat("#")
		format.toLocalizedPattern()
		format.roundingMode = roundingMode
		return format.format(number)
	}

	private fun buildDecimalPattern(decimalPlaces: Int): String {
		val pattern = StringBuilder()
		// For example, 3 yields "###", giving the pattern "#.###".
		for (i in 0 until decimalPlaces) {
			pattern.append("#")
		}
		return pattern.toString()
	}


	/**
	 * Parses a number to an int. if number is not numeric value, 0 is returned
	 * @param number number to parse
	 * @return 0 for not numeric values, int othrwise
	 */
	@JvmStatic
	fun parseIntOrZero(number: String): Int {
		return when (isNumeric(number)) {
			// Strings isNumeric accepts but Int cannot parse, such as "1.5" or "99999999999", give 0.
			true -> number.toIntOrNull() ?: 0
			else -> 0
		}
	}



	/**
	 * Check if a passed string is numeric
	 * @param text
	 * @return true if it matches a numeric pattern
	 */
	@JvmStatic
	fun isNumeric(text: String?): Boolean {
		if (text.isNullOrEmpty()) {
			return false
		}
		// The first pattern accepts any mix of digits, dots and commas, such as "1.2.3" or ",".
		// Signs and exponents are never numeric.
		return Regex("[0-9.,]*").matches(text) || Regex("\\d*\\.,?\\d+").matches(text)
	}

	fun toDoubleOrZero(text: String): Double {
		return parseDoubleOrNull(text)?:0.0
	}

	fun toFloatOrZero(text: String): Float {
		return parseFloatOrNull(text)?:0f
	}
}
