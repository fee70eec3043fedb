/*
 * Reply to a manual verification: the verified record's fields together with the session capacity
 * after the change.
 */
package com.sydato.android.session_verification.models

import com.google.gson.annotations.SerializedName
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.models.scanning.SessionCapacityUpdate

data class ManualVerificationResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("session") val sessionId: Long,
    @SerializedName("attendee") val attendee: ScanAttendeeUser,
    @SerializedName("verified") val verified: Boolean,
    @SerializedName("last_verification_action_timestamp") val lastTimestamp: String,
    @SerializedName("session_capacity") val sessionCapacity: SessionCapacityUpdate
)
