/*
 * Gson model of a successful token validation, holding a JWT, the user and a gb_url that may be
 * null.
 */
package com.sydato.android.attendance.model

import com.google.gson.annotations.SerializedName
import com.sydato.models.User

data class ValidateMagicLinkTokenResponse(
    @SerializedName("gb_url")
    val gbUrl: String?,

    @SerializedName("jwt")
    val jwt: String,

    @SerializedName("user")
    val user: User
)
