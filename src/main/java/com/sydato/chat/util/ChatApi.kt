package com.sydato.chat.util

import com.sydato.rest.rest.BuilderAuthAPI
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The app's chat endpoints: the signed-in user's chat access token, and a channel between the signed-in user and another user, in a guide or
 * outside any.
 */
interface ChatApi {

    @BuilderAuthAPI
    @POST("api/chat-channels/")
    fun createChannel(@Body body: CreateChannelBody): Call<CreateChannelResponse>

    @BuilderAuthAPI
    @GET("api/chat-token/")
    fun getToken(): Call<ChatTokenResponse>
}
