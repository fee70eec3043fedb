/*
 * Builds the request body for verifying an attendee in a session. The two factory methods each set
 * exactly one of the badge or the email and leave the other null.
 */
package com.sydato.models.scanning

import com.google.gson.annotations.SerializedName

/**
 * ScanAttendeeBody represents the request body for verifying an attendee for a session.
 */
data class ScanAttendeeBody(
    @SerializedName("session") val session: Long,
    @SerializedName("qr_badge") val qrBadge: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("space_uid") val spaceUid: String
) {
    companion object {
        fun fromEmail(sessionId: Long, spaceUid: String, email: String) =
            ScanAttendeeBody(
                session = sessionId,
                qrBadge = null,
                email = email,
                spaceUid = spaceUid
            )

        /**
         * Only the raw scanned text is sent as the badge, and the scan's attendee id and names are
         * not used.
         */
        fun fromScanResult(sessionId: Long, spaceUid: String, result: IdentityScanResult) =
            ScanAttendeeBody(
                session = sessionId,
                qrBadge = result.rawResult,
                email = null,
                spaceUid = spaceUid
            )
    }
}
