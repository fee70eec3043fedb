/*
 * Pager of date pages that rebuilds its adapter from lists of dates and keeps the shown page in
 * step with the selected date. setDates must run before selection has any effect, because
 * selectedDate and setSelectedDate both go through the adapter and do nothing while it is null.
 * While attached it listens on the default EventBus, so a DaySelectedEvent posted anywhere moves
 * the pager to that day with animation.
 */
package com.sydato.android.schedule.picker.ui

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.sydato.android.schedule.UserAwareViewPager
import com.sydato.android.schedule.event.DaySelectedEvent
import com.sydato.android.schedule.picker.adapter.TimePagerAdapter
import com.sydato.android.schedule.picker.util.LocalDateRange
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

abstract class TimeViewPager(context: Context, attrs: AttributeSet) :
    UserAwareViewPager(context, attrs) {

    var listener: Listener? = null

    protected var timeAdapter: TimePagerAdapter? = null

    private fun getCurrentPageDateRange(): LocalDateRange? {
        return timeAdapter?.getDateRange(this.currentItem)
    }

    val selectedDate: LocalDate?
        get() = timeAdapter?.selectedDate

    abstract fun createAdapter(
        firstDate: LocalDate,
        enabledDates: List<LocalDate>,
        allDates: List<LocalDate>
    ): TimePagerAdapter

    /**
     * The old adapter is removed as a page-change listener first, so only the current adapter gets
     * page callbacks.
     */
    fun setDates(firstDate: LocalDate, enabledDates: List<LocalDate>, allDates: List<LocalDate>) {
        timeAdapter?.let {
            removeOnPageChangeListener(it)
        }
        timeAdapter = createAdapter(firstDate, enabledDates, allDates)
        addOnPageChangeListener(timeAdapter!!)
        setAdapter(timeAdapter!!)
    }

    /**
     * The page only changes when the current page's range is unknown or does not contain the date.
     * For example, picking another day inside the visible week only moves the highlight through
     * the adapter.
     */
    fun setSelectedDate(selectedDate: LocalDate, animate: Boolean) {
        timeAdapter?.let {
            getCurrentPageDateRange()?.let {
                if (!it.contains(selectedDate)) {
                    setCurrentItem(timeAdapter!!.getPositionForDate(selectedDate), animate)
                }
            } ?: setCurrentItem(timeAdapter!!.getPositionForDate(selectedDate), animate)
        }

        timeAdapter?.setSelectedDate(selectedDate, animate)
    }

    private val isActive = false

    private fun setAdapter(newAdapter: TimePagerAdapter) {
        adapter?.let {
            val oldAdapter = adapter as TimePagerAdapter
            if (isActive) {
                this.removeOnPageChangeListener(oldAdapter)
            }
        }

        super.setAdapter(newAdapter)

        if (isActive) {
            addOnPageChangeListener(newAdapter)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Paired with unregister in onDetachedFromWindow, so a detached pager stops receiving
        // events.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DaySelectedEvent) {
        setSelectedDate(event.day, true)
    }

    interface Listener : ViewPager.OnPageChangeListener {
        fun onDateSelected(date: LocalDate?)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }
}
