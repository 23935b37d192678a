package app.network

/**
 * The return type of the Retrofit interfaces in app.api. Each enqueue sends the request anew.
 * refreshing asks for an answer from the server rather than from the cache.
 */
interface NetworkCall<T> {
    fun enqueue(callback: NetworkCallback<T>)

    fun enqueue(callback: NetworkCallback<T>, refreshing: Boolean)

    /**
     * Fetches the resource again from the server so that the cache holds the newest answer. With a
     * blank range (all arguments null or "") every cached answer of the endpoint goes stale instead.
     */
    fun refresh()
}
