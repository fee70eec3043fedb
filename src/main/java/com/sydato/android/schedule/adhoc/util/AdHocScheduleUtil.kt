package com.sydato.android.schedule.adhoc.util

import android.content.Context
import com.sydato.android.app.activity.guide.details.session.MyScheduleUpdateEvent
import com.sydato.android.app.receiver.EventAlertAlarm
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.sync.AsyncEdge
import com.sydato.persistence.sync.Edges
import com.sydato.persistence.util.ScheduleReminderUtil
import com.sydato.sync.syncables.Edge
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTimeZone

/**
 * Syncs the user's own schedule items (meetings) with the server, off the main thread. Nothing
 * happens without a context or a signed-in user; after the server's changes come down, the
 * meetings' reminder alarms are set again and the screens showing them are told.
 */
object AdHocScheduleUtil {

    private class AdHocScheduleItemEdge(context: Context, edge: Edge<List<AdHocScheduleItem>>) :
            AsyncEdge<AdHocScheduleItem, Edge<List<AdHocScheduleItem>>>(context, edge) {
        override fun postSyncDown() {
            ScheduleReminderUtil.updateAdHocScheduleAlarms(context, EventAlertAlarm::class.java)
            // The schedule and a meeting's details show the items (and invitations) that came down.
            EventBus.getDefault().post(MyScheduleUpdateEvent())
        }
    }

    private fun edge(context: Context?): AdHocScheduleItemEdge? {
        val sessionState = BaseSessionState.getInstance()
        if (context == null || !sessionState.isUserLoggedIn) {
            return null
        }
        return AdHocScheduleItemEdge(context,
                Edges.get(context.applicationContext, sessionState).buildAdHocScheduleItemEdge())
    }

    /**
     * The zone a meeting's times are shown and picked in, the one its details (GuideEvent) and the
     * sessions use: the guide's zone when the guide locks it (no option counts as locked), else
     * the device's.
     */
    @JvmStatic
    fun shownZone(guideId: Int?, guideZone: DateTimeZone): DateTimeZone {
        return if (GuideEvent.timeZoneLocked(guideId)) guideZone else DateTimeZone.getDefault()
    }

    @JvmStatic
    fun syncDown(context: Context?) {
        edge(context)?.syncDown()
    }

    @JvmStatic
    fun syncUp(context: Context?) {
        edge(context)?.syncUp()
    }

    @JvmStatic
    fun syncUpDown(context: Context?) {
        edge(context)?.syncUpDown()
    }
}
