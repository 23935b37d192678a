package app.cache

/**
 * A cached answer is used only while it stays fresh for at least this many more seconds.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CacheMinFresh(val seconds: Int)
