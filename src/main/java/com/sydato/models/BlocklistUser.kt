package com.sydato.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A model for a blocked/banned user.
 */
class BlocklistUser(
    @SerializedName("id") val blacklistId: Int,
    @SerializedName("created_at") private val createdAt: String?,
    // Blocked user, might be null
    @SerializedName("user") val user: User?,
    // Guide in which the block was registered
    @SerializedName("guide") private val guideId: Int,
    @SerializedName("blacklist_type") val blacklistType: String,
    // User that requested the block
    @SerializedName("requestor") val requestorId: Int
) : Serializable {
    /**
     * Holds the wire strings for the block kinds; blacklistType is a plain String, so nothing here
     * checks it against these values.
     */
    enum class Type(val type: String) {
        BANNED("banned"),
        BLOCKED("blocked")
    }

    /**
     * Unlike the outer user field, every field here is non-null and must be present for Gson to
     * fill it.
     */
    class User(
        @SerializedName("id") val userId: Int,
        @SerializedName("guideuser_userId") private val guideUserId: String,
        @SerializedName("first_name") private val firstName: String,
        @SerializedName("last_name") private val lastName: String,
        @SerializedName("avatar") private val avatar: String,
        @SerializedName("app_profile") private val appProfile: AppProfile,
        @SerializedName("account_type") private val accountType: String
    ) : Serializable
}
