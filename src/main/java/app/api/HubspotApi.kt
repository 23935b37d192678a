package app.api

import com.google.gson.m_2
import network.NetworkCall
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The Void response type means any reply body is not parsed.
 */
interface HubspotApi {
    @POST("acme-demo-hubspot")
    fun submitToHubspot(@Body body: m_2): NetworkCall<Void>
}
