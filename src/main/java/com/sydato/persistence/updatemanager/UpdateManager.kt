/*
 * Tracks update state per guide id. Version checks go through the update API, and their results,
 * along with progress and completion reports from running updates, are passed to the listeners
 * registered for that guide. A pending update found by a check is stored per guide so that
 * listeners registering later get it at once; a no-update result, an error or the start of an
 * update clears it. init must run before getInstance, because the lateinit property throws if it
 * is read unset. Non-forced checks are debounced by one timestamp shared by all guides.
 */
package com.sydato.persistence.updatemanager

import androidx.annotation.VisibleForTesting

import com.sydato.persistence.guide.updater.UpdateApi
import com.sydato.persistence.guide.updater.UpdateController
import com.sydato.persistence.guide.updater.VersionCheckHandler
import com.sydato.persistence.guideset.guide.Guide

/**
 * This is the manager for all update activity.
 */
class UpdateManager(private val updateApi: UpdateApi) {

    /**
     * Wall-clock milliseconds of the last check that actually ran. It starts at 0, so the first
     * non-forced check always passes the debounce.
     */
    private var timeOfLastCheck : Long = 0

    /**
     * Listeners keyed by guide id. Because a set is used, registering the same listener instance
     * twice for one guide keeps a single entry.
     */
    private val listenerMap = mutableMapOf<Long, MutableSet<UpdateManagerListener>>()
    /**
     * Last available update per guide id. registerListener replays it to new listeners, and it is
     * removed whenever no update is pending.
     */
    private val pendingUpdates = mutableMapOf<Long, PendingUpdate>()

    /**
     * Minimum gap in milliseconds, 15 seconds, between two non-forced checks.
     */
    private val UPDATE_CHECK_DEBOUNCE_INTERVAL : Long = 15000

    companion object {
        private lateinit var updateManager: UpdateManager

        @JvmStatic
        fun getInstance(): UpdateManager {
            return updateManager
        }

        /**
         * This method must be called once before using the UpdateManager.
         */
        @JvmStatic
        fun init(updateApi: UpdateApi) {
            // Calling init again replaces the instance, which drops all of its listeners and
            // pending updates.
            updateManager = UpdateManager(updateApi)
        }
    }

    /**
     * Checks for an update for the given guide. Specifying force will check for an update no matter what.
     * Specifying not forced check will check for an update, only if enough time has passed between the
     * two most recent checks.
     */
    @JvmOverloads
    fun checkForUpdate(guide: Guide, spaceUid: String, force: Boolean = false) {
        // Reports the result of the version check to the guide's listeners
        val versionCheckListener = object : VersionCheckHandler.Listener {
            override fun onUpdateAvailable(availableVersion: Int) {
                val pendingUpdate =
                    createUpdateIntent(guide.productIdentifier, spaceUid, availableVersion)
                // Guide ids are widened with toLong because both maps are keyed by Long.
                updateAvailable(guide.guideId.toLong(), pendingUpdate)
            }

            override fun onNoUpdateAvailable() {
                noUpdateAvailable(guide.guideId.toLong())
            }

            // A failed check reaches listeners as onNoAvailableUpdate, not onError, and also
            // clears any stored pending update.
            override fun onError() {
                noUpdateAvailable(guide.guideId.toLong())
            }
        }

        val timeOfThisCheck = System.currentTimeMillis()
        // Example: with the last check at 100000 ms, a non-forced call at 110000 is skipped (gap
        // 10000 < 15000) and one at 115000 runs. A skipped call notifies nobody. Since the
        // timestamp is shared, a check for one guide also holds back checks for other guides.
        if (force || timeOfThisCheck - timeOfLastCheck >= UPDATE_CHECK_DEBOUNCE_INTERVAL) {
            timeOfLastCheck = timeOfThisCheck

            // Handles the version info response...
            val versionCheckHandler = VersionCheckHandler(guide.summary, versionCheckListener)

            // enqueue makes the request asynchronous, so the listener callbacks above fire later,
            // after this method has returned.
            updateApi.getVersionInfo(guide.productIdentifier)
                .enqueue(versionCheckHandler)
        }

    }

    /**
     * This will create a pending update which can be used to launch the update service.
     * The update version is optional.
     */
    @JvmOverloads
    fun createUpdateIntent(productIdentifier: String,
                                   spaceUid: String,
                                   updateVersion: Int? = null): PendingUpdate {
        // The pending update is given this manager's activeUpdateListener, which the update
        // handler receives when the update is launched.
        return PendingUpdate(
            productIdentifier = productIdentifier,
            spaceUid = spaceUid,
            activeUpdateListener = activeUpdateListener,
            updateVersion = updateVersion
        )
    }


    fun registerListener(guideId: Long, updateManagerListener: UpdateManagerListener) {
        val pending = pendingUpdates[guideId]
        // A stored pending update is delivered before the listener is added, so a listener that
        // registers after the check has finished still learns of it.
        pending?.let { updateManagerListener.onUpdateAvailable(pending) }

        if (listenerMap.containsKey(guideId)) {
            listenerMap[guideId]?.add(updateManagerListener)
        } else {
            listenerMap[guideId] =
                mutableSetOf(updateManagerListener)
        }
    }

    fun unregisterListener(guideId: Long, updateManagerListener: UpdateManagerListener) {
        // Removing the last listener leaves an empty set in the map rather than removing the key.
        listenerMap[guideId]?.let {
            it.remove(updateManagerListener)
        }
    }


    private fun noUpdateAvailable(guideId: Long) {
        pendingUpdates.remove(guideId)
        // Iterates over a copy, so a callback can register or unregister listeners without
        // modifying the set while it is being walked.
        listenerMap[guideId]?.toList()?.forEach {
            it.onNoAvailableUpdate()
        }
    }

    /**
     * Unlike noUpdateAvailable, this leaves any stored pending update in place.
     */
    private fun onError(guideId: Long) {
        listenerMap[guideId]?.toList()?.forEach {
            it.onError()
        }
    }

    private fun updateComplete(guideId: Long) {
        // Clears the pending update and sends onNoAvailableUpdate first, so listeners see that
        // callback before onUpdateComplete.
        noUpdateAvailable(guideId)
        listenerMap[guideId]?.toList()?.forEach {
            it.onUpdateComplete()
        }
    }

    private fun progress(guideId: Long, current: Int, total: Int) {
        listenerMap[guideId]?.toList()?.forEach {
            it.onProgress(current, total)
        }
    }

    private fun updateAvailable(guideId: Long, pendingUpdate: PendingUpdate) {
        // Replaces any earlier pending update for the same guide.
        pendingUpdates[guideId] = pendingUpdate
        listenerMap[guideId]?.toList()?.forEach {
            it.onUpdateAvailable(pendingUpdate)
        }
    }

    /**
     * Receives controller callbacks and maps them onto the per-guide notifications. The ids it
     * receives are used directly as guide-id keys.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val activeUpdateListener = object: UpdateController.UpdateControllerListener {
        override fun onAppUpdateNeeded() {
        }

        override fun onError(guideId: Long) {
            // onError first clears the pending update and sends onNoAvailableUpdate, then sends
            // onError to the same listeners.
            onNoUpdateAvailable(guideId)
            this@UpdateManager.onError(guideId)
        }

        override fun onProgress(productId: Long, processed: Int, total: Int) {
            progress(productId, processed, total)
        }

        override fun onNoUpdateAvailable(productId: Long) {
            noUpdateAvailable(productId)
        }

        override fun onUpdateStarted(productId: Long) {
            // Starting an update clears the stored pending update, so listeners that register
            // later are not offered it again.
            onNoUpdateAvailable(productId)
        }

        override fun onFinished(productId: Long) {
            updateComplete(productId)
        }
    }


    /**
     * All callbacks are empty, so a listener overrides only the ones it needs.
     */
    open class UpdateManagerListener {
        open fun onUpdateAvailable(pendingUpdate: PendingUpdate) { }
        open fun onNoAvailableUpdate() { }
        open fun onProgress(current: Int, total: Int) { }
        open fun onUpdateComplete() { }
        open fun onError() { }
    }


}
