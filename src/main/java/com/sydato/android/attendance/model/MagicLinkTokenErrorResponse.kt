/*
 * Gson model of a rejected magic-link token's error body; its nested context carries the guide ID
 * and space UID.
 */
package com.sydato.android.attendance.model

import com.google.gson.annotations.SerializedName

data class MagicLinkTokenErrorResponse(
    @SerializedName("error_msg")
    val errorMsg: String,

    @SerializedName("context")
    val context: Context
) {
    data class Context(
        @SerializedName("guide_id")
        val guideId: Int,

        @SerializedName("space_uid")
        val spaceUid : String
    )
}
