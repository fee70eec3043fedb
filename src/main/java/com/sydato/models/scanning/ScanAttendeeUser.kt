package com.sydato.models.scanning

import com.google.gson.annotations.SerializedName

/**
 * ScanAttendeeUser represents the scanned attendee in a [ScanAttendeeResponse].
 */
data class ScanAttendeeUser(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("id") val id: Int,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("email") val email: String?
)
