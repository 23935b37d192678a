/*
 * Hashes the UTF-8 bytes of a string with SHA-512 and returns the 64-byte digest as a
 * 128-character lowercase hex string.
 */
package app.util

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object HashUtils {
    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun sha512(text: String): String {
        // Adding 0x100 forces each byte to three hex digits and substring(1) drops the leading 1,
        // so byte 0x0a becomes "0a" rather than "a".
        return MessageDigest.getInstance("SHA-512")
            .digest(text.toByteArray(Charsets.UTF_8))
            .joinToString(separator = "") {
                ((it.toInt() and 0xff) + 0x100).toString(16).substring(1)
            }
    }
}
