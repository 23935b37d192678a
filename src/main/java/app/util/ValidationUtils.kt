package app.util

// Common validation functions.

/**
 * Validates if this String is a valid e-mail address.
 *
 * @return true when valid format
 */
fun String.isValidEmail(): Boolean = Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}").matches(this)

/**
 * Validate this String as a phone number based on these rules:
 *
 * - must be no less than 10 characters long and no more than 15 characters long
 * - may contain digits, spaces and '+' only
 * - when a '+' is present, the first character must be '+'
 *
 * @return true when valid format
 */
fun String.isValidPhoneNumber(): Boolean {
    // matches() requires the whole string to fit, so the length is 10 to 15 characters counting
    // spaces and '+'. A string made only of spaces also passes this check.
    val containsDigitsAndSpacesPlusOnly: Boolean = Regex("[0-9 +]{10,15}").matches(this)
    val plusIsFirstCharOrNotPresent: Boolean = if (contains("+")) {
        // this[0] is safe because contains("+") means the string is not empty. Only index 0 is
        // checked, so a later '+' is not rejected here.
        this[0].toString() == "+"
    } else {
        true
    }

    return containsDigitsAndSpacesPlusOnly && plusIsFirstCharOrNotPresent
}

/**
 * Converts String to Double if possible, otherwise returns null.
 */
fun parseDoubleOrNull(value: String?): Double? = value?.replace(",", ".")?.toDoubleOrNull()

/**
 * Converts String to Float if possible, otherwise returns null.
 */
fun parseFloatOrNull(value: String?): Float? = value?.replace(",", ".")?.toFloatOrNull()
