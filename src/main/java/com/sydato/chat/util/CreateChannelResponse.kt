/*
 * Gson response carrying the sid returned after a channel is created.
 */
package com.sydato.chat.util

import com.google.gson.annotations.SerializedName

data class CreateChannelResponse(
    @SerializedName("sid") val sid: String
)
