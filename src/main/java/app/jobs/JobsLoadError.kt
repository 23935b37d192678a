/*
 * Names the distinct reasons a jobs load can end without showing vacancies.
 */
package app.jobs

enum class JobsLoadError {
    NO_DATA_FOUND,
    NO_DATA_FOUND_BASED_ON_FILTERS,
    NO_INTERNET,
    SERVER_ISSUE
}
