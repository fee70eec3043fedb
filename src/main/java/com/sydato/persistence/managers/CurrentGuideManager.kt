package com.sydato.persistence.managers

import com.sydato.persistence.Persistence
import com.sydato.persistence.guideset.guide.Guide

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class CurrentGuideManager @Inject constructor() {

    var isConnectEnabled: Boolean = false

    lateinit var currentGuide: Guide

    /**
     * Runs on the IO dispatcher because refreshConnectState reads menu items from persistence.
     */
    suspend fun setGuide(guide: Guide) = withContext(Dispatchers.IO) {
        currentGuide = guide
        refreshConnectState()
    }

    /**
     * Check if the current guide has Connect enabled.
     * This is the method that should be used to determine if that guide includes a Connect Menu item.
     */
    private fun refreshConnectState() {
        // Connect counts as enabled only when the current guide has an attendees menu item;
        // currentGuide must be set first, or the lateinit read throws.
        this.isConnectEnabled = Persistence.MENU_ITEMS_PERSISTENCE[currentGuide.guideId.toLong()].attendeesMenuItem != null
    }
}
