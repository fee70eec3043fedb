/*
 * Request body for the token validation call, holding only the magic-link token.
 */
package com.sydato.android.attendance.model

import com.google.gson.annotations.SerializedName

data class ValidateMagicLinkTokenRequest(
    @SerializedName("token")
    val token: String
)
