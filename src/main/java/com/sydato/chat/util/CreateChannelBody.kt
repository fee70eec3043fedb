/*
 * Gson request body naming the target user and an optional guide id.
 */
package com.sydato.chat.util

import com.google.gson.annotations.SerializedName

data class CreateChannelBody(
    @SerializedName("target_id") val targetUserId: Int,
    @SerializedName("guide_id") val guideId: Int?
)
