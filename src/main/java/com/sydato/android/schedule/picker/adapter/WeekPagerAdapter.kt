/*
 * Pages a schedule picker by seven-day blocks that start on firstDate's weekday, not on a calendar
 * week boundary. The TimePagerAdapter base sizes the pager through calculateCount and fills each
 * page from getFirstDate. getPositionForDate clamps into the pager's page count, and selecting a
 * page posts a WeekPickerSwipedEvent with that block's range.
 */
package com.sydato.android.schedule.picker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.sydato.android.R
import com.sydato.android.schedule.event.WeekPickerSwipedEvent
import com.sydato.android.schedule.picker.RangeCalculator
import com.sydato.android.schedule.picker.ui.TimePageView
import com.sydato.android.schedule.picker.util.LocalDateRange
import com.sydato.util.DateUtil

import java.util.Locale

import org.joda.time.LocalDate

class WeekPagerAdapter(
    context: Context,
    firstDate: LocalDate,
    enabledDates: List<LocalDate>,
    allDates: List<LocalDate>
) : TimePagerAdapter(context, firstDate, enabledDates, allDates) {

    override fun calculateCount(): Int {
        // Counts the calendar weeks touched, with Sunday as day 1 under Locale.US. It throws if
        // firstDate is after the last date, and gives 1 if they are equal.
        return RangeCalculator(Locale.US).weeksSpanned(firstDate, allDates.last())
    }

    override fun getFirstDate(position: Int): LocalDate {
        // Set the first day of the View to the next appropriate week.
        return firstDate.plusWeeks(position)
    }

    override fun getDateRange(position: Int): LocalDateRange {
        // Skips ahead by whole weeks from the first date; the range spans seven days from there.
        val startDate = firstDate.plusWeeks(position).let { it.withDayOfWeek(it.dayOfWeek) }
            .toDateTimeAtStartOfDay().toLocalDate()
        // Example: if firstDate is a Wednesday, position 2 covers the Wednesday 14 days later
        // through the Tuesday 20 days later.
        val endDate = startDate.plusDays(6).toDateTimeAtStartOfDay().toLocalDate()
        return LocalDateRange(startDate, endDate)
    }

    override fun getPositionForDate(date: LocalDate): Int {
        val firstCalendar = DateUtil.localDateToGMTCalendar(firstDate)
        val selectedCalendar = DateUtil.localDateToGMTCalendar(date)
        val offset = DateUtil.getDateRange(firstCalendar, selectedCalendar)
        // The offset is lowered by one, divided by 7 and clamped to the valid pages. An offset of
        // 15 gives 14 / 7 = 2. An offset of 0 gives -1 / 7 = 0, because integer division truncates
        // toward zero. Dates past either end land on the first or last page.
        return Math.max(0, Math.min(count - 1, (offset - 1) / 7))
    }

    override fun createBaseView(container: ViewGroup, position: Int): TimePageView {
        val layoutId = R.layout.schedule_view_picker_week
        // Unlike the month pages, the view is not tagged with its position.
        var v = LayoutInflater.from(container.context).inflate(layoutId, container, false)
        v as TimePageView
        return v
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        WeekPickerSwipedEvent(getDateRange(position)).post()
    }
}
