package com.sydato.android.session_verification.presenter

import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeUser

/**
 * What the attendance screens report; the method values are also what the server is sent as the
 * way a verification was made or deleted.
 */
interface AttendanceVerificationMetrics {

    enum class VerificationMethod(val value: String) {
        SCAN("scan"),
        EMAIL("email")
    }

    enum class DeleteMethod(val value: String) {
        SCAN("scan"),
        EMAIL("email"),
        ATTENDANCE_RECORD("attendance_record")
    }

    fun onAttendanceRecordViewed(sessionId: Long)
    fun onScannerViewed(sessionId: Long)
    fun onVerificationCreated(
        sessionId: Long,
        attendee: ScanAttendeeUser,
        verificationState: ScanAttendeeResponse.State,
        method: VerificationMethod
    )
    fun onVerificationDeleted(sessionId: Long, attendee: ScanAttendeeUser, method: DeleteMethod)
}
