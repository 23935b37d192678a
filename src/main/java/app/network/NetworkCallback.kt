package app.network

/**
 * Receives the finished NetworkResponse of a NetworkCall, on the main thread.
 */
fun interface NetworkCallback<T> {
    fun onResponse(networkResponse: NetworkResponse<T>)
}
