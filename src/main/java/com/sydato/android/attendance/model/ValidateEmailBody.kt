package com.sydato.android.attendance.model

import com.google.gson.annotations.SerializedName

/**
 * Request body asking whether the e-mail address is one of the guide's attendees.
 */
data class ValidateEmailBody(
    @SerializedName("email")
    val email: String
)
