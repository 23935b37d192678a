package app.results

/**
 * A property of a result that a result item can show, as the results config names it.
 */
enum class ResultInfoProperty {
    SHORT_NAME,
    COURSE_CODE,
    MUTATION_DATE,
    TYPE
}
