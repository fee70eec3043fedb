/*
 * Gson-mapped auth response that carries the chat token, which may be null.
 */
package com.sydato.chat.util

import com.google.gson.annotations.SerializedName

data class ChatAuthResponse(
    @SerializedName("token") val token: String?
)
