/*
 * Gson-serialized body naming a guide, a user and a blacklist type.
 */
package com.sydato.attendees.blocklist

import com.google.gson.annotations.SerializedName
import com.sydato.models.BlocklistUser

data class BlockPayload(
    @SerializedName("guide")
    var guideId: String,

    @SerializedName("user")
    var userId: String,

    @SerializedName("blacklist_type")
    var blacklistType: String
) {
    /**
     * Stringifies both numeric ids and always sets the BLOCKED type.
     */
    constructor(guideId: Long, userId: Int): this(
        guideId.toString(),
        userId.toString(),
        BlocklistUser.Type.BLOCKED.type
    )
}
