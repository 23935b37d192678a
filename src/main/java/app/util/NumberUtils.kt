/*
 * Checks that a string is an optional leading minus followed only by digits, so "" and "-" are
 * false and "+5" is false. There is no length limit, so a string can pass even if its value is
 * outside the Int range.
 */
package app.util

object NumberUtils {
    @JvmStatic
    fun isInteger(s: String): Boolean {
        if (s.isEmpty()) {
            return false
        }

        for (i in s.indices) {
            if (i == 0 && s[i] == '-') {
                if (s.length == 1) {
                    return false
                }
                continue
            }

            // Character.digit also accepts Unicode decimal digits from other scripts, not only
            // ASCII 0 to 9.
            if (Character.digit(s[i], 10) < 0) {
                return false
            }
        }
        return true
    }
}
