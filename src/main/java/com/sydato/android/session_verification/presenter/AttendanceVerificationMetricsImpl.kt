/*
 * Turns attendance-verification events into analytics events. Each override builds one
 * TrackerEvent with a fixed event name and its own set of properties, then hands it to the shared
 * AnalyticsTrackerUtil through the private trackEvent helper. The class keeps no state, so its
 * methods can be called in any order, and each call produces exactly one tracked event.
 */
package com.sydato.android.session_verification.presenter

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEvent
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeUser

class AttendanceVerificationMetricsImpl : AttendanceVerificationMetrics {

    /**
     * Every event from this class passes through this one point on its way to the static tracker.
     */
    private fun trackEvent(event: TrackerEvent) {
        AnalyticsTrackerUtil.trackEvent(event)
    }


    override fun onAttendanceRecordViewed(sessionId: Long) {
        trackEvent(
            TrackerEventBuilder()
                .setEvent("AttendeeVerificationRecordsView")
                .addProperty("session_id", sessionId)
                .build()
        )
    }

    override fun onScannerViewed(sessionId: Long) {
        trackEvent(
            TrackerEventBuilder()
                .setEvent("AttendeeVerificationScannerView")
                .addProperty("session_id", sessionId)
                .build()
        )
    }

    override fun onVerificationCreated(
        sessionId: Long,
        attendee: ScanAttendeeUser,
        verificationState: ScanAttendeeResponse.State,
        method: AttendanceVerificationMetrics.VerificationMethod
    ) {
        // The record is keyed by attendee id and session id. The method is sent as the enum's
        // value property, while the state is sent as its enum name, for example VERIFIED.
        trackEvent(
            TrackerEventBuilder()
                .setEvent("AttendeeVerificationRecordCreated")
                .addProperty("verified_attendee", attendee.id)
                .addProperty("session_id", sessionId)
                .addProperty("method", method.value)
                .addProperty("verification_state", verificationState.name)
                .build()
        )
    }

    override fun onVerificationDeleted(
        sessionId: Long,
        attendee: ScanAttendeeUser,
        method: AttendanceVerificationMetrics.DeleteMethod
    ) {
        // Unlike creation, no verification state is recorded here. The method property carries a
        // DeleteMethod value, not a VerificationMethod one.
        trackEvent(
            TrackerEventBuilder()
                .setEvent("AttendeeVerificationRecordDeleted")
                .addProperty("verified_attendee", attendee.id)
                .addProperty("session_id", sessionId)
                .addProperty("method", method.value)
                .build()
        )
    }
}
