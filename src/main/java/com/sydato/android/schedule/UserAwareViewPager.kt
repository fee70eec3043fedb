/*
 * A ViewPager whose page listeners hear only page changes that setCurrentItem did not cause. Each
 * added listener is wrapped in a MutingOnPageChangeListener and kept in a list. A valid
 * setCurrentItem call mutes every wrapper before moving, so callbacks are dropped until
 * onPageSelected arrives; that call is swallowed and unmutes the wrapper.
 */
package com.sydato.android.schedule

import android.content.Context
import android.util.AttributeSet

import androidx.viewpager.widget.ViewPager

open class UserAwareViewPager constructor(
    context: Context,
    attrs: AttributeSet
) : ViewPager(context, attrs) {

    private val listeners = mutableListOf<MutingOnPageChangeListener>()

    private fun muteListeners() {
        for (listener in listeners)
            listener.mute = true
    }

    private fun validRequest(position: Int) : Boolean {
        // The null check on adapter must come before adapter!!.count. For example, with 3 pages
        // and currentItem 1, only positions 0 and 2 pass.
        return position >= 0 && adapter != null && position != currentItem && position < adapter!!.count
    }

    override fun addOnPageChangeListener(
        listener: OnPageChangeListener) {
        MutingOnPageChangeListener(listener).let {
            listeners.add(it)
            super.addOnPageChangeListener(it)
        }
    }

    override fun removeOnPageChangeListener(
        listener: OnPageChangeListener) {
        // If the same listener was added twice, only the last matching wrapper is removed.
        var matches: MutingOnPageChangeListener? = null
        for (l in listeners) {
            if (l.wrapped == listener)
                matches = l
        }
        // The wrapper is dropped from the list on removal, so later setCurrentItem calls no
        // longer mute it.
        matches?.let {
            listeners.remove(it)
            super.removeOnPageChangeListener(it)
        }
    }

    override fun setCurrentItem(item: Int) {
        // Rejected requests return before muting, because mute is cleared only by onPageSelected.
        // A request that selects no new page would leave the listeners muted.
        if (!validRequest(item)) return
        muteListeners()
        super.setCurrentItem(item)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        if (!validRequest(item)) return
        muteListeners()
        super.setCurrentItem(item, smoothScroll)
    }

    inner class MutingOnPageChangeListener(val wrapped: OnPageChangeListener) : OnPageChangeListener {
        var notify = false
        var wait = false
        var position = 0
        var mute = false

        override fun onPageScrollStateChanged(state: Int) {
            if (mute) return
            wrapped.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (mute) return
            wrapped.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            // A programmatic page change is swallowed once, then listening resumes
            if (mute) {
                mute = false
                return
            }
            wrapped.onPageSelected(position)
        }
    }
}
