/*
 * Holds the request body for sending an invitation; `SerializedName` maps each property to its
 * JSON key for Gson.
 */
package com.sydato.attendees

import com.google.gson.annotations.SerializedName
import com.sydato.attendees.util.AttendeeAnalyticsUtil

data class InvitationPayload(

    @SerializedName("invitee") var inviteeLegacyId: String,
    @SerializedName("guide") var guideId: Long,
    @SerializedName("connection_method") var connectionMethod: String,
    @SerializedName("was_suggested") var wasSuggested: Boolean,

) {
    /**
     * Works out `wasSuggested` from the connection method, so callers supply only the other three
     * values.
     */
    constructor(inviteeLegacyId: String, guideId: Long, connectionMethod: String)
            : this(inviteeLegacyId, guideId, connectionMethod, AttendeeAnalyticsUtil.wasInitiatedConnectionSuggested(connectionMethod))
}
