package com.sydato.models.scanning

import com.google.gson.annotations.SerializedName

/**
 * ScanAttendeeResponse represents the response to verifying an attendee for a session.
 */
data class ScanAttendeeResponse(
    @SerializedName("verification_state") val verificationState: String,
    @SerializedName("attendee") val attendee: ScanAttendeeUser,
    @SerializedName("attendee_verification_id") val attendeeVerificationId: Long,
    @SerializedName("session_capacity") val sessionCapacity: SessionCapacityUpdate
) {
    /**
     * Constant names must match the server's verification_state strings exactly, including case,
     * because state uses valueOf.
     */
    enum class State {
        UNREGISTERED_AND_SESSION_FULL,
        REGISTERED_AND_SESSION_FULL,
        WAITLISTED_AND_SESSION_FULL,
        WAITLISTED_AND_SESSION_NOT_FULL,
        UNREGISTERED_AND_SESSION_NOT_FULL,
        AUTO_VERIFIED,
        ALREADY_VERIFIED,
        VERIFIED,
        UNVERIFIED
    }

    // Throws IllegalArgumentException for an unknown verification state
    val state get() = State.valueOf(verificationState)
}
