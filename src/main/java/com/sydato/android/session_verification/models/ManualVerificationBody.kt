/*
 * Request body that asks to verify one attendee in one session by the given method.
 */
package com.sydato.android.session_verification.models

import com.google.gson.annotations.SerializedName

data class ManualVerificationBody(
    @SerializedName("session") val sessionId: Long,
    @SerializedName("attendee") val attendeeId: Int,
    @SerializedName("method") val method: String
)
