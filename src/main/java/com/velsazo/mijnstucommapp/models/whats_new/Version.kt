package com.velsazo.mijnstucommapp.models.whats_new

/**
 * A dotted version number such as "1.49.0", compared part by part as numbers. A missing or
 * non-numeric part counts as 0, so "1.2" equals "1.2.0".
 */
class Version(version: String) : Comparable<Version> {
    private val parts: List<Int> = version.trim().split('.').map { it.trim().toIntOrNull() ?: 0 }

    override fun compareTo(other: Version): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val compared = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (compared != 0) return compared
        }
        return 0
    }

    override fun equals(other: Any?): Boolean = other is Version && compareTo(other) == 0

    override fun hashCode(): Int = parts.dropLastWhile { it == 0 }.hashCode()
}
