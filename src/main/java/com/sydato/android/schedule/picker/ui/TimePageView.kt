/*
 * Base for a page of day cells. After inflation it gathers the DayViews of every WeekView child,
 * in child order, into dayViews, and setSelectedDate then gives each cell a visual mode.
 * Subclasses fill the cells in setDate and use getPageChangeNeeded to decide when a date lies
 * outside the page. setSelectedDate must not run before onFinishInflate, since dayViews is null
 * until then.
 */
package com.sydato.android.schedule.picker.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.sydato.models.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import java.util.ArrayList
import org.joda.time.LocalDate

abstract class TimePageView : LinearLayout, AppThemeThemeable {


    protected var dayViews: MutableList<DayView>? = null

    abstract fun getPageChangeNeeded(date: LocalDate): Boolean

    override fun applyTheme(theme: AppTheme?) {
        this.setBackgroundColor(theme!!.get(ThemeColor.PICKER_BGD))
    }

    protected fun isToday(date: LocalDate): Boolean {
        // Uses the device's default time zone to decide which day is today.
        val today = LocalDate.now()
        return date.equals(today)
    }

    protected fun isEnabled(date: LocalDate?, enableDates: List<LocalDate>): Boolean {
        if (date == null) {
            return false
        }

        return enableDates.contains(date)
    }

    abstract fun setDate(firstDate: LocalDate, enabledDates: List<LocalDate>, allDates: List<LocalDate>, selectedDate: LocalDate?)

    /**
     * The modes are checked in this order. A cell with no date is NOT_SELECTED, and the selected
     * date is SELECTED even when disabled. An enabled date that is today is
     * NOT_SELECTED_CURRENT_DATE, other enabled dates are NOT_SELECTED, and all the rest are
     * DISABLED. The events flag is passed through unchanged.
     */
    open fun setSelectedDate(selectedDate: LocalDate, animate: Boolean) {
        for (dayView in dayViews!!) {
            val state: DayView.Mode
            if (dayView.localDate == null) {
                state = DayView.Mode.NOT_SELECTED
            } else {
                val localDate = dayView.localDate
                state = if (localDate == selectedDate) {
                    DayView.Mode.SELECTED
                } else if (dayView.isEnabledDate) {
                    if (isToday(localDate!!)) {
                        DayView.Mode.NOT_SELECTED_CURRENT_DATE
                    } else {
                        DayView.Mode.NOT_SELECTED
                    }
                } else {
                    DayView.Mode.DISABLED
                }
            }
            dayView.setSelectedState(state, dayView.dateHasEvents, animate)
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        dayViews = ArrayList()

        val k = childCount
        for (i in 0..<k) {
            val childView = getChildAt(i)
            if (childView is WeekView) {
                dayViews!!.addAll(childView.dayViews)
            }
        }
    }
}
