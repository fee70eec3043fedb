package com.sydato.android.identity.util

import com.sydato.rest.rest.BuilderAuthAPI
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The app's identity endpoints: the payload of a user's own identity code, and what the server
 * knows about an attendee whose code was scanned.
 */
interface IdentityApi {

    @BuilderAuthAPI
    @GET("api/identity/{user_id}/")
    fun getGuidebookIdPayload(@Path("user_id") userId: String): Call<GuidebookIdPayloadResponse>

    @BuilderAuthAPI
    @POST("api/identity/enrich-scan-result/")
    fun enrichScanResult(@Body body: EnrichScanResultRequestBody): Call<EnrichedScanResult?>
}
