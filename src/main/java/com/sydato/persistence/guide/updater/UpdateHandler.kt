/*
 * Carries update-progress events for one guide onto the thread of the Looper this Handler was
 * created on. Each send method posts a Message whose Bundle holds a flag key, and handleMessage
 * turns that key back into a single listener callback. The finished event also clears cached
 * images, manifests and guide scope, rewrites the last-open date, and rebuilds the guide set and
 * alarms before telling the listener.
 */
package com.sydato.persistence.guide.updater

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message

import com.sydato.persistence.AlarmUpdater
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.BundlePersistence
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuideUtil
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.guideset.guide.Guide
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoTools

import java.lang.ref.WeakReference

import org.joda.time.DateTime

class UpdateHandler(private val guide: Guide, context: Context, private val eventReminderReceiver: Class<out BroadcastReceiver>, private val activeUpdateListener: UpdateController.UpdateControllerListener) : Handler() {

    /**
     * Held weakly, so when the context has been collected onFinished skips its context steps but
     * still notifies the listener.
     */
    private val context: WeakReference<Context>

    private val guideId: Long
    private val downloadDate: DateTime

    private val NO_UPDATE_KEY = "NO_UPDATES"
    private val PROGRESS_UPDATE_KEY = "UPDATING"
    private val TOTAL_KEY = "TOTAL"
    private val PROGRESS_KEY = "PROGRESS"
    private val FINISHED_KEY = "FINISHED"
    private val ERROR_KEY = "ERROR"
    private val UPDATED_STARTED_KEY = "UPDATE_STARTED"
    private val APP_UPDATED_NEEDED_KEY = "APP_UPDATE_NEEDED"

    init {
        this.context = WeakReference(context)
        this.guideId = guide.guideId.toLong()
        // Read once at construction, before the update runs, so onFinished writes back this
        // earlier date rather than one taken after the update.
        this.downloadDate = GuideUtil.getLastOpenDate(context, guide)
    }

    /**
     * The stored "true" is never read; handleMessage only tests whether the key is present.
     */
    private fun createMessage(key: String): Message {
        val msg = Message()
        val bundle = Bundle()
        bundle.putString(key, "true")
        msg.data = bundle

        return msg
    }

    private fun onFinished() {
        val context = this.context.get()
        if (context != null) PicassoTools.clearCache(Picasso.with(context))
        BundlePersistence.clearManifestCache(guide.productIdentifier)
        Persistence.clearGuideScope(guide.productIdentifier)
        // Both the last-open date and the guide set and alarm rebuild need a live context.
        if (context != null) {

            GuideUtil.setGuideLastOpenDate(context, guide, downloadDate)

            GuideSet.reInitialize(context, BaseSessionState.getInstance(), eventReminderReceiver)
            AlarmUpdater(context, eventReminderReceiver, guideId.toInt()).update()
        }

        activeUpdateListener.onFinished(guideId)
    }

    /**
     * Keys are tested in a fixed order and the first match wins; a bundle with none of these keys
     * is ignored. A progress message holds UPDATING plus the two ints, so it only reaches the
     * progress branch.
     */
    override fun handleMessage(message: Message) {
        val bundle = message.data

        if (bundle.containsKey(NO_UPDATE_KEY)) {
            activeUpdateListener.onNoUpdateAvailable(guideId)
        } else if (bundle.containsKey(PROGRESS_UPDATE_KEY)) {
            activeUpdateListener.onProgress(
                guideId,
                bundle.getInt(PROGRESS_KEY),
                bundle.getInt(TOTAL_KEY)
            )
        } else if (bundle.containsKey(FINISHED_KEY)) {
            onFinished()
        } else if (bundle.containsKey(ERROR_KEY)) {
            activeUpdateListener.onError(guideId)
        } else if (bundle.containsKey(UPDATED_STARTED_KEY)) {
            activeUpdateListener.onUpdateStarted(guideId)
        } else if (bundle.containsKey(APP_UPDATED_NEEDED_KEY)) {
            activeUpdateListener.onAppUpdateNeeded()
        }
    }

    fun sendOnAppUpdateNeeded() {
        sendMessage(createMessage(APP_UPDATED_NEEDED_KEY))
    }

    fun sendOnError() {
        sendMessage(createMessage(ERROR_KEY))
    }

    fun sendOnFinished() {
        sendMessage(createMessage(FINISHED_KEY))
    }

    fun sendOnNoUpdateAvailable() {
        sendMessage(createMessage(NO_UPDATE_KEY))
    }

    /**
     * The ints go into the same bundle as the UPDATING flag, which is where handleMessage reads
     * them.
     */
    fun sendOnProgress(progress: Int, total: Int) {
        val msg = createMessage(PROGRESS_UPDATE_KEY)
        msg.data.putInt(PROGRESS_KEY, progress)
        msg.data.putInt(TOTAL_KEY, total)
        sendMessage(msg)
    }

    fun sendOnUpdatedStarted() {
        sendMessage(createMessage(UPDATED_STARTED_KEY))
    }

}
