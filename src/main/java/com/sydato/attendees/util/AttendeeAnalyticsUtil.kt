/*
 * Builds tracker events for attendee actions. Each event carries the given user id, plus guide_id
 * and organization_id read from GlobalsUtil at the moment of the call. The initiated event derives
 * was_suggested from the connection method, while the reciprocated event takes it from the caller.
 */
package com.sydato.attendees.util

import com.sydato.analytics.TrackerEvent
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.persistence.util.GlobalsUtil

object AttendeeAnalyticsUtil {
    @JvmStatic
    fun buildConnectionInitiatedEvent(inviteeIdLegacy: String?, connectionMethod: String?): TrackerEvent {
        return TrackerEventBuilder()
            .setEvent("ConnectionInitiated")
            .addProperty("target_user_id",  inviteeIdLegacy)
            .addProperty("guide_id", GlobalsUtil.GUIDE_ID)
            .addProperty("organization_id", GlobalsUtil.GUIDE_OWNER_ID)
            .addProperty("connection_method", connectionMethod)
            .addProperty("was_suggested", wasInitiatedConnectionSuggested(connectionMethod))
            .build()
    }

    /**
     * Unlike the initiated event, was_suggested is passed through exactly as given, so it may be
     * null.
     */
    @JvmStatic
    fun buildConnectionReciprocatedEvent(inviteeIdLegacy: String?, connectionMethod: String?, wasSuggested: Boolean?): TrackerEvent {
        return TrackerEventBuilder()
            .setEvent("ConnectionReciprocated")
            .addProperty("target_user_id", inviteeIdLegacy)
            .addProperty("guide_id", GlobalsUtil.GUIDE_ID)
            .addProperty("organization_id", GlobalsUtil.GUIDE_OWNER_ID)
            .addProperty("connection_method", connectionMethod)
            .addProperty("was_suggested", wasSuggested)
            .build()
    }

    @JvmStatic
    fun buildReportUserEvent(userId: Int?): TrackerEvent {
        return TrackerEventBuilder()
            .setEvent("UserReported")
            .addProperty("user_id", userId)
            .addProperty("guide_id", GlobalsUtil.GUIDE_ID)
            .addProperty("organization_id", GlobalsUtil.GUIDE_OWNER_ID)
            .build()
    }

    /**
     * Gives true only for the exact string "suggestions_carousel"; null or any other value,
     * including a different letter case, gives false.
     */
    @JvmStatic
    fun wasInitiatedConnectionSuggested(connectionMethod: String?): Boolean {
        return connectionMethod == "suggestions_carousel"
    }
}
