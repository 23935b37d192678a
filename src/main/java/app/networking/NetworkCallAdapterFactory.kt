package app.networking

import app.network.NetworkCall
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets the Retrofit interfaces return NetworkCall<T>: each such call becomes a RetrofitNetworkCall
 * that knows the cache annotations of its method.
 */
class NetworkCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != NetworkCall::class.java) {
            return null
        }
        check(returnType is ParameterizedType) { "NetworkCall must be declared as NetworkCall<T>" }
        val responseType = getParameterUpperBound(0, returnType)

        return object : CallAdapter<Any?, NetworkCall<Any?>> {
            override fun responseType(): Type = responseType

            override fun adapt(call: Call<Any?>): NetworkCall<Any?> =
                RetrofitNetworkCall(call, responseType, annotations, retrofit)
        }
    }
}
