package com.sydato.android.attendance.model

import com.google.gson.annotations.SerializedName

/**
 * Request body asking for a sign-in link by e-mail, for the app, or sent again.
 */
data class SendMagicLinkBody(
    @SerializedName("email")
    val email: String,
    @SerializedName("app_id")
    val appId: String?,
    @SerializedName("resend")
    val isResend: Boolean
)
