/*
 * Builds one ViewPager page for every calendar day from firstDate to lastDate inclusive. Each page
 * is a ScheduleFragment whose arguments are the container fragment's arguments plus the date and
 * the flags. Days missing from dates still get a page, with isEnabledDate set to false. setDates
 * notifies only on a real change, and POSITION_NONE then makes the pager rebuild every page.
 */
package com.sydato.android.schedule.eventlist.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.sydato.android.schedule.fragment.ScheduleContainerFragment
import com.sydato.android.schedule.fragment.ScheduleFragment
import org.joda.time.Days
import org.joda.time.LocalDate

class SchedulePagerAdapter(
    private var fragment: ScheduleContainerFragment,
    private val isMySchedule: Boolean,
    private val isScheduleTrack: Boolean
) : FragmentStatePagerAdapter(fragment.childFragmentManager) {

    private val dates: MutableList<LocalDate> = ArrayList()
    private var firstDate: LocalDate = LocalDate.now()
    private var lastDate: LocalDate = LocalDate.now()

    private val baseParams: Bundle?
        get() = fragment.arguments

    override fun getCount(): Int {
        // Both ends are inclusive. For example, a lastDate two days after firstDate gives 2 + 1 =
        // 3 pages.
        return Days.daysBetween(firstDate, lastDate).days + 1
    }

    override fun getItem(position: Int): Fragment {
        // Copies the container's arguments so that per-page keys never change the shared bundle.
        val p = Bundle(baseParams)
        val date = firstDate.plusDays(position)
        p.putSerializable("date", date)
        p.putBoolean("isMySchedule", isMySchedule)
        p.putBoolean("isEnabledDate", dates.contains(date))
        p.putBoolean("isScheduleTrack", isScheduleTrack)

        val frag = ScheduleFragment()
        frag.arguments = p

        return frag
    }

    override fun getItemPosition(obj: Any): Int {
        // Every existing page is treated as removed on notifyDataSetChanged, so pages are
        // recreated with fresh arguments after setDates.
        return PagerAdapter.POSITION_NONE
    }

    fun indexOf(date: LocalDate): Int {
        // Returns the day offset from firstDate, or -1 for dates outside the inclusive range.
        return if (date <= lastDate && date >= firstDate) Days.daysBetween(firstDate, date).days else -1
    }

    fun setDates(dates: List<LocalDate>, firstDate: LocalDate, lastDate: LocalDate) {
        var shouldNotify = false

        // Compared as contents plus size, so the same dates in a different order count as
        // unchanged and do not trigger a notify.
        if (!this.dates.containsAll(dates) || this.dates.size != dates.size) {
            this.dates.clear()
            this.dates.addAll(dates)
            shouldNotify = true
        }

        if (this.firstDate != firstDate || this.lastDate != lastDate) {
            this.firstDate = firstDate
            this.lastDate = lastDate
            shouldNotify = true
        }

        if (shouldNotify) {
            notifyDataSetChanged()
        }
    }
}
