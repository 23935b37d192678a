/*
 * Lets callers receive a NetworkResponse through a single lambda.
 */
package app.repository

import app.network.NetworkResponse

fun interface ResponseCallback<T> {
    fun onResponse(response: NetworkResponse<T>)
}
