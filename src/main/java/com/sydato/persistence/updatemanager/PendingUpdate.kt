/*
 * Holds what is needed to start an update for one guide and starts it on request. Each launch
 * builds a fresh API client, looks up the guide by product identifier and wires an update handler
 * that reports to the given listener. It then hands all of these to a new update controller and
 * returns that controller's start result.
 */
package com.sydato.persistence.updatemanager

import android.content.BroadcastReceiver
import android.content.Context

import com.sydato.persistence.guide.updater.UpdateApi
import com.sydato.persistence.guide.updater.UpdateController
import com.sydato.persistence.guide.updater.UpdateHandler
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.rest.rest.RetrofitProvider

class PendingUpdate(
    private val productIdentifier: String,
    private val spaceUid: String,
    private val activeUpdateListener: UpdateController.UpdateControllerListener,
    val updateVersion: Int?
) {
    fun launchBackgroundUpdate(context: Context, eventAlarmReceiver: Class<out BroadcastReceiver>): Boolean {
        val updateApi = RetrofitProvider.newBuilderApi(UpdateApi::class.java)
        val guide: Guide = GuideSet.get()[productIdentifier]
        val updateHandler = UpdateHandler(
            guide = guide,
            context = context,
            eventReminderReceiver = eventAlarmReceiver,
            activeUpdateListener = activeUpdateListener
        )

        // The same receiver class goes to both the handler and the controller. The Boolean
        // returned is whatever startUpdate reports.
        return UpdateController(
            guide,
            spaceUid,
            context,
            eventAlarmReceiver,
            updateHandler
        ).startUpdate(updateApi)
    }
}
