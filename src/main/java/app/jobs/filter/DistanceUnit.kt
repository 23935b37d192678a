/*
 * Enumerates the two distance units, kilometers and miles, as constants.
 */
package app.jobs.filter

enum class DistanceUnit {
    KILOMETER,
    MILES,
}
