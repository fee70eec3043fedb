/*
 * Builds a Retrofit call that fetches an identity payload for a user id, creating the API through
 * RetrofitProvider each time; callers must enqueue or execute the returned Call.
 */
package com.sydato.android.identity.viewmodel

import com.sydato.android.identity.util.GuidebookIdPayloadResponse
import com.sydato.android.identity.util.IdentityApi
import com.sydato.rest.rest.RetrofitProvider
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call

@Singleton
class IdentityApiService @Inject constructor() {
    fun getGuidebookIdPayload(userId: String): Call<GuidebookIdPayloadResponse> =
        RetrofitProvider.newBuilderApi(IdentityApi::class.java)!!.getGuidebookIdPayload(userId)
}
