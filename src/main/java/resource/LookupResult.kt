package resource

/**
 * The outcome of a look-up: whether it succeeded and, when it did, what it found.
 */
data class LookupResult<T>(val status: Status, val data: T? = null) {

    enum class Status {
        SUCCESS,
        ERROR
    }
}
