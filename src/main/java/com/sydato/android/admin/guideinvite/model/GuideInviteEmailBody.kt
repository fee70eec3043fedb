/*
 * Request body for a guide invite email, serialized by Gson under the snake_case keys. Groups
 * holds group ids and defaults to an empty list. The customized texts default to empty strings and
 * may also be set to null.
 */
package com.sydato.android.admin.guideinvite.model

import com.google.gson.annotations.SerializedName

data class GuideInviteEmailBody(
        @field:SerializedName("email") val email: String,
        @field:SerializedName("guide") val guideId: Int,
        @field:SerializedName("groups") var groups: List<Int>? = ArrayList(),
        @field:SerializedName("customized_introduction") var customizedIntroduction: String? = "",
        @field:SerializedName("customized_support_email") var customizedSupportEmail: String? = ""
)
