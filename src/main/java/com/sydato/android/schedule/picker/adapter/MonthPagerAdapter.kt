/*
 * Pages a schedule picker by calendar month, where pager position 0 is the month holding firstDate
 * and each later position is one month on. The TimePagerAdapter base calls calculateCount once
 * while it is being built, then builds each page through createBaseView and fills it from
 * getFirstDate. Position and dates map both ways through month arithmetic on first-of-month dates,
 * and selecting a page posts that month's full range.
 */
package com.sydato.android.schedule.picker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.sydato.android.R
import com.sydato.android.schedule.event.MonthPickerSwipedEvent
import com.sydato.android.schedule.picker.RangeCalculator
import com.sydato.android.schedule.picker.ui.TimePageView
import com.sydato.android.schedule.picker.util.LocalDateRange

import java.util.Locale

import org.joda.time.LocalDate
import org.joda.time.Months

class MonthPagerAdapter(
    context: Context,
    firstDate: LocalDate,
    enabledDates: List<LocalDate>,
    allDates: List<LocalDate>
) : TimePagerAdapter(context, firstDate, enabledDates, allDates) {

    /**
     * Counts whole months from the first day of firstDate's month to the last day of the last
     * date's month. Example: firstDate on the 15th of one month and the last date on the 3rd of
     * two months later gives 2 + 1 = 3 pages. An empty allDates list makes last() throw.
     */
    override fun calculateCount(): Int {
        return RangeCalculator(Locale.US).monthsSpanned(firstDate, allDates.last())
    }

    override fun getFirstDate(position: Int): LocalDate {
        // Set the first day of the View to the next appropriate month.
        return firstDate.plusMonths(position).dayOfMonth().withMinimumValue()
    }

    override fun getDateRange(position: Int): LocalDateRange {
        // Page months are counted from firstDate's own month, so the range always runs from the
        // 1st to the month's final day.
        val dayProperty = firstDate.plusMonths(position).dayOfMonth()
        val start = dayProperty.withMinimumValue().toDateTimeAtStartOfDay().toLocalDate()
        val end = dayProperty.withMaximumValue().toDateTimeAtStartOfDay().toLocalDate()
        return LocalDateRange(start, end)
    }

    /**
     * Both sides are moved to the 1st, so any day of a month maps to that month's page; a date in
     * a month before firstDate's gives a negative position.
     */
    override fun getPositionForDate(date: LocalDate): Int {
        return Months.monthsBetween(
            firstDate.dayOfMonth().withMinimumValue(),
            date.dayOfMonth().withMinimumValue()
        ).months
    }

    override fun createBaseView(container: ViewGroup, position: Int): TimePageView {
        val layoutId = R.layout.schedule_view_picker_month
        val v = LayoutInflater.from(context).inflate(layoutId, container, false) as TimePageView
        // Tags the page with its position as a string.
        v.tag = position.toString()
        return v
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        MonthPickerSwipedEvent(getDateRange(position)).post()
    }
}
