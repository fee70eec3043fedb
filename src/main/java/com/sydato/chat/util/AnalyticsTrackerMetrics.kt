/*
 * Forwards every metric event from the conversation presenter straight to the shared analytics
 * utility, without filtering or changing it.
 */
package com.sydato.chat.util

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEvent
import com.sydato.chat.conversation.ConversationPresenter

class AnalyticsTrackerMetrics : ConversationPresenter.Metrics {
    override fun trackEvent(trackerEvent: TrackerEvent) {
        AnalyticsTrackerUtil.trackEvent(trackerEvent)
    }
}
