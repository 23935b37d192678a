/*
 * Declares one Retrofit POST that sends a caller-built Gson JsonObject and expects no response
 * body.
 */
package app.api

import com.google.gson.JsonObject
import app.network.NetworkCall
import retrofit2.http.Body
import retrofit2.http.POST

interface HubspotApi {
    @POST("acme-demo-hubspot")
    fun submitToHubspot(@Body body: JsonObject): NetworkCall<Void>
}
