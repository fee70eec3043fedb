package com.sydato.android.attendance.model

import com.google.gson.annotations.SerializedName
import com.sydato.persistence.guideset.guide.Guide

/**
 * Request body registering the signed-in user as an attendee of the guide.
 */
data class RegisterUserBody(
    @SerializedName("guide_id")
    val guideId: Int
) {
    constructor(guide: Guide) : this(guide.guideId)
}
