package com.sydato.android.attendance.model

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a password change: the session token to go on with.
 */
data class AuthResponse(
    @SerializedName("jwt")
    val jwt: String?
)
