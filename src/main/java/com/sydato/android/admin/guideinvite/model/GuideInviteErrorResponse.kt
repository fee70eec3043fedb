package com.sydato.android.admin.guideinvite.model

import com.google.gson.annotations.SerializedName

/**
 * Body of a 400 answer to an email invite; errorCode maps to a GuideInviteError.
 */
data class GuideInviteErrorResponse(
        @field:SerializedName("error_code") val errorCode: Int
)
