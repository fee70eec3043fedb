/*
 * Carries attendee badge data that Gson maps from snake_case JSON keys, plus two derived values
 * that WalletHelper reads to build a wallet pass.
 */
package com.sydato.android.identity.util

import com.google.gson.annotations.SerializedName
import com.sydato.models.util.UserUtil

data class GuidebookIdPayloadResponse(
    @SerializedName("attendee_id") val attendeeId: Int,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("company") val company: String?,
    @SerializedName("position") val position: String?,
    @SerializedName("guide_name") val localizedGuideName: Map<String, String>?,
    @SerializedName("user_groups") val userGroups: List<String>?,
    @SerializedName("qr_badge") val qrBadge: String?,
    @SerializedName("logo") val logo: String?,
    @SerializedName("in_app_logo") val inAppLogo: String?,
    @SerializedName("in_app_logo_type") val inAppLogoType: LogoType?,
) {
    /**
     * Reads only the "en-US" entry, and gives null when the map or that key is absent.
     */
    val guideName: String?
        get() = localizedGuideName?.get("en-US")

    /**
     * Delegates to UserUtil to join the name parts, either of which may be null.
     */
    val name: String
        get() = UserUtil.getName(firstName, lastName)
}
