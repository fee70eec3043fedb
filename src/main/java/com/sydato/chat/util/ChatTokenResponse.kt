package com.sydato.chat.util

import com.google.gson.annotations.SerializedName

/**
 * Response carrying the signed-in user's chat access token, a JWT.
 */
data class ChatTokenResponse(
    @SerializedName("token") val token: String
)
