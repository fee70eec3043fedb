/*
 * Adds the session_capacity object to a paginated page of attendance records and returns it as the
 * page metadata.
 */
package com.sydato.android.session_verification.models

import com.google.gson.annotations.SerializedName
import com.sydato.models.MetadataPaginatedResponse
import com.sydato.models.scanning.SessionCapacityUpdate

data class AttendanceRecordResponse(
    @SerializedName("session_capacity") val sessionCapacityUpdate: SessionCapacityUpdate,
) : MetadataPaginatedResponse<AttendanceRecordItem, SessionCapacityUpdate>() {

    /**
     * Returns the field Gson filled from session_capacity.
     */
    override fun getMetadata(): SessionCapacityUpdate = sessionCapacityUpdate
}
