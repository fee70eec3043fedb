/*
 * Gson maps one attendance record from JSON: the attendee, the session id as a Long, the verified
 * flag, and the raw time of the last verification action. A nested Session type holds a fuller
 * session shape.
 */
package com.sydato.android.session_verification.models

import com.google.gson.annotations.SerializedName
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.util.DateUtil
import org.joda.time.DateTime

data class AttendanceRecordItem(
    @SerializedName("id") val id: Long,
    @SerializedName("attendee") val attendee: ScanAttendeeUser,
    @SerializedName("session") val session: Long,
    @SerializedName("verified") val verified: Boolean,
    @SerializedName("last_verification_action_timestamp") val lastVerificationActionTimestamp: String
) {

    /**
     * Parsed through DateUtil on every read, not cached, so the string must be in the format that
     * parser accepts.
     */
    val timestamp: DateTime get() = DateUtil.builderTimeStringToDateTime(lastVerificationActionTimestamp)

    /**
     * Its start and end times stay raw strings, with no parsed DateTime view like the record's
     * timestamp.
     */
    data class Session(
        @SerializedName("id") val id: Long,
        @SerializedName("name") val name: String,
        @SerializedName("start_time") val startTime: String,
        @SerializedName("end_time") val endTime: String,
        @SerializedName("all_day") val allDay: Boolean
    )
}
