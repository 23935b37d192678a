package app.cache

/**
 * When the server cannot be reached, a cached answer of the annotated call is used however old it is.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CacheMaxStale
