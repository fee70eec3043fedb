/*
 * Fills one pager page with consecutive days, giving each day view a date, a display mode and an
 * enabled flag.
 */
package com.sydato.android.schedule.picker.ui.week

import android.content.Context
import android.util.AttributeSet
import com.sydato.android.schedule.picker.ui.DayView
import com.sydato.android.schedule.picker.ui.TimePageView
import java.text.SimpleDateFormat
import java.util.TimeZone
import org.joda.time.LocalDate

/**
 * This represents a page that is contained in a week pager slider.
 * WeekPageView is used to display 7 dates of a particular week.
 */
class WeekPageView : TimePageView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    // Week pages never request a page change on selection
    override fun getPageChangeNeeded(date: LocalDate): Boolean {
        return false
    }

    override fun setDate(startDate: LocalDate, enableDates: List<LocalDate>, allDates: List<LocalDate>, selectedDate: LocalDate?) {
        val dayOfWeekFormat = SimpleDateFormat("EEE", context.resources.configuration.locale)
        dayOfWeekFormat.timeZone = TimeZone.getTimeZone("GMT")

        // Each day view gets the next calendar day after startDate, so a page shows as many days
        // as there are day views.
        var date = startDate

        var i = 0
        // dayViews must already be set, because the !! throws a NullPointerException otherwise.
        val len = dayViews!!.size
        while (i < len) {
            // The mode checks run in order, so a selected date shows SELECTED even when it lies
            // outside allDates. allDates.first() and last() act as the bounds, so allDates must be
            // non-empty and in ascending order, and an empty list throws NoSuchElementException.
            dayViews!![i].setDate(
                date,
                when {
                    (date == selectedDate) ->
                        DayView.Mode.SELECTED
                    (date < allDates.first() || date > allDates.last()) ->
                        DayView.Mode.DISABLED
                    isToday(date) ->
                        DayView.Mode.NOT_SELECTED_CURRENT_DATE
                    else -> DayView.Mode.NOT_SELECTED
                },
                isEnabled(date, enableDates))
            date = date.plusDays(1)
            ++i
        }
    }

}
