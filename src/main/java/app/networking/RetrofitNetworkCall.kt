package app.networking

import android.os.Handler
import android.os.Looper
import app.cache.CacheManager
import app.cache.CacheMaxStale
import app.cache.CacheMinFresh
import app.network.ApiError
import app.network.NetworkCall
import app.network.NetworkCallback
import app.network.NetworkResponse
import okhttp3.CacheControl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Callback
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call
import retrofit2.Invocation
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * A NetworkCall on top of the request that Retrofit builds for an interface method. The request is
 * sent through the client's call factory with the Cache-Control that the method's annotations ask
 * for; the answer is parsed with Retrofit's converter and handed to the callback on the main thread.
 */
class RetrofitNetworkCall<T>(
    private val call: Call<T>,
    private val responseType: Type,
    private val annotations: Array<out Annotation>,
    private val retrofit: Retrofit
) : NetworkCall<T> {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun enqueue(callback: NetworkCallback<T>) {
        enqueue(callback, false)
    }

    override fun enqueue(callback: NetworkCallback<T>, refreshing: Boolean) {
        val request = call.clone().request().newBuilder()
            .apply { requestCacheControl(refreshing)?.let { cacheControl(it) } }
            .build()

        send(request, object : Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                if (annotations.any { it is CacheMaxStale }) {
                    sendFromCache(request, e, callback)
                } else {
                    deliver(callback, failure(request, e))
                }
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                deliver(callback, toNetworkResponse(response))
            }
        })
    }

    override fun refresh() {
        // A blank range (every argument null or "") stands for all of them: each cached answer of
        // this endpoint goes stale, so its next load reaches the server.
        val arguments = call.request().tag(Invocation::class.java)?.arguments().orEmpty()
        if (arguments.isNotEmpty() && arguments.all { it == null || it == "" }) {
            val endpoint = call.request().url.newBuilder().query(null).build()
            val urls = CacheManager.getInstance().cache.urls()
            while (urls.hasNext()) {
                if (urls.next().toHttpUrlOrNull()?.newBuilder()?.query(null)?.build() == endpoint) urls.remove()
            }
            return
        }
        enqueue({ }, true)
    }

    /**
     * A refresh must reach the server; otherwise a cached answer is taken only while it stays fresh
     * for the seconds that CacheMinFresh names.
     */
    private fun requestCacheControl(refreshing: Boolean): CacheControl? {
        if (refreshing) {
            return CacheControl.FORCE_NETWORK
        }
        val minFresh = annotations.filterIsInstance<CacheMinFresh>().firstOrNull() ?: return null
        return CacheControl.Builder().minFresh(minFresh.seconds, TimeUnit.SECONDS).build()
    }

    /**
     * The server could not be reached: a cached answer of any age is used, else the original error.
     */
    private fun sendFromCache(request: Request, networkError: IOException, callback: NetworkCallback<T>) {
        val cachedRequest = request.newBuilder()
            .cacheControl(CacheControl.Builder().onlyIfCached().maxStale(Int.MAX_VALUE, TimeUnit.SECONDS).build())
            .build()
        send(cachedRequest, object : Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                deliver(callback, failure(request, networkError))
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                if (response.code == HTTP_UNSATISFIABLE_REQUEST) {
                    response.close()
                    deliver(callback, failure(request, networkError))
                } else {
                    deliver(callback, toNetworkResponse(response))
                }
            }
        })
    }

    private fun send(request: Request, callback: Callback) {
        retrofit.callFactory().newCall(request).enqueue(callback)
    }

    private fun toNetworkResponse(rawResponse: okhttp3.Response): NetworkResponse<T> {
        rawResponse.use { raw ->
            val body = raw.body
            val strippedResponse = raw.newBuilder().body(null).build()
            if (!raw.isSuccessful) {
                val errorString = body?.string().orEmpty()
                val errorBody = errorString.toResponseBody(body?.contentType())
                return NetworkResponse(
                    null,
                    ApiError(raw.code, ERROR_TYPE_HTTP, raw.message, errorString, raw.request.method, raw.request.url.toString()),
                    Response.error(errorBody, strippedResponse)
                )
            }
            return try {
                val data: T? = if (body == null || raw.code == 204 || raw.code == 205) null
                else retrofit.responseBodyConverter<T>(responseType, annotations).convert(body)
                NetworkResponse(data, null, Response.success(data, strippedResponse))
            } catch (e: Exception) {
                NetworkResponse(
                    null,
                    ApiError(raw.code, e.javaClass.simpleName, e.message, e.toString(), raw.request.method, raw.request.url.toString()),
                    null
                )
            }
        }
    }

    private fun failure(request: Request, e: IOException): NetworkResponse<T> =
        NetworkResponse(null, ApiError(ApiError.NO_RESPONSE, e.javaClass.simpleName, e.message, e.toString(), request.method, request.url.toString()), null)

    /**
     * Callers set LiveData values in their callbacks, which must happen on the main thread.
     */
    private fun deliver(callback: NetworkCallback<T>, response: NetworkResponse<T>) {
        mainHandler.post { callback.onResponse(response) }
    }

    private companion object {
        const val ERROR_TYPE_HTTP = "HttpError"

        // OkHttp's answer to only-if-cached when nothing is cached.
        const val HTTP_UNSATISFIABLE_REQUEST = 504
    }
}
