package app.cache

/**
 * How many seconds an answer of the annotated call stays fresh in the HTTP cache.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CacheMaxAge(val seconds: Int)
