/*
 * Extends the action bar drawer toggle to send an analytics event each time the drawer is opened,
 * tagged with whether it was swiped or tapped. Drawer state changes remember the last non-settling
 * state so the open callback can tell a drag apart, while a press on the home button is counted as
 * a tap.
 */
package com.sydato.android.home.util

import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.view.HackyDrawerLayout

open class GBActionBarDrawerToggle(activity: AppCompatActivity, layout: DrawerLayout) :
        ActionBarDrawerToggle(activity, layout,
                R.string.OPEN_BUTTON, R.string.CLOSE), HackyDrawerLayout.Listener {

    /**
     * Last drawer state seen other than settling; -1 when none is pending.
     */
    private var openMethod : Int = -1

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
    }

    /**
     * Only opens that were reached by dragging are tracked here, then the remembered state is
     * reset so the next open starts fresh.
     */
    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        if (openMethod == DrawerLayout.STATE_DRAGGING) {
            sendDrawerMetricEvent(true)
        }
        openMethod = -1
    }

    /**
     * Settling is skipped so a drag that settles into the open position still reads as dragging
     * when onDrawerOpened fires.
     */
    override fun onDrawerStateChanged(newState: Int) {
        super.onDrawerStateChanged(newState)
        if (newState != DrawerLayout.STATE_SETTLING) { openMethod = newState }
    }

    /**
     * Each home-button press sends the tap event before the superclass handles the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            sendDrawerMetricEvent(false)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends a tracking event for menu drawer being opened. Use [bySwipe] to track which method the
     * user used to open the drawer.
     */
    fun sendDrawerMetricEvent(bySwipe: Boolean) {
        // The open_method property is "swipe" or "tap".
        val method = if (bySwipe) { "swipe" } else { "tap" }
        AnalyticsTrackerUtil.trackEvent(TrackerEventBuilder()
                .setEvent("MenuDrawerOpened")
                .addProperty("open_method", method)
                .build())
    }

    override fun onBackPressed(view: HackyDrawerLayout?): Boolean {
        return true
    }

}
