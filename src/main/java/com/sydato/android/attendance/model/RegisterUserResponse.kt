package com.sydato.android.attendance.model

import com.google.gson.annotations.SerializedName

/**
 * The registration of the user as the guide's attendee: the attendee's id and import id, whether
 * the guide asks its attendees for privacy consent, and the consent given so far (null when none).
 */
class RegisterUserResponse {
    @JvmField
    @SerializedName("attendee_id")
    var attendeeId: Long = 0

    @JvmField
    @SerializedName("import_id")
    var importId: String? = null

    @JvmField
    @SerializedName("guide_privacy_prompt")
    var guidePrivacyPrompt: Boolean = false

    @JvmField
    @SerializedName("privacy_consent")
    var privacyConsent: Any? = null
}
