package com.sydato.android.schedule.picker.ui.month

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.os.LocaleListCompat
import com.sydato.android.schedule.picker.RangeCalculator
import com.sydato.android.schedule.picker.ui.DayView
import com.sydato.android.schedule.picker.ui.TimePageView
import java.text.SimpleDateFormat
import java.util.TimeZone
import org.joda.time.LocalDate

/**
 * One month page: a grid of day views laid out in weeks starting on the locale's first day of the
 * week.
 */
class MonthPageView : TimePageView {

    private var rangeCalculator: RangeCalculator? = null
    private lateinit var startDate: LocalDate
    private lateinit var  allDates: List<LocalDate>
    private lateinit var enableDates: List<LocalDate>

    var isFiveWeekMonth: Boolean = true

    private val arrayOfWeeks = ArrayList<List<DayView>>()

    fun setOpacity(amount: Float, selectedRow: Int) {
        // Day of month view design calls for a specific 'center' row of dates to
        // be full opacity, fading the other rows as they move away from the center.
        // selectedRow is a zero-based index of those days. See if this stands up to
        // the test of a 5 week month, where the lowest row should always be default opacity.
        val maxWeeksFromSelectedToEdge = Math.max(selectedRow, (arrayOfWeeks.size - 1) - selectedRow)
        var currentRow: Int
        for (i in 1..maxWeeksFromSelectedToEdge) {
            // Rows fade linearly with distance from the centre row. Example: amount 0.5, farthest
            // distance 4, row 1 away gives 0.5 - 0.5/7 ≈ 0.43; values are clamped at 0.
            var weekOpacity = Math.max(0f, amount - i.toFloat() * (1 - amount) / (1.75f * maxWeeksFromSelectedToEdge))
            currentRow = selectedRow + i
            if (currentRow <= arrayOfWeeks.size - 1) {
                setRowOpacity(weekOpacity, arrayOfWeeks.get(currentRow))
            }


            currentRow = selectedRow - i
            if (currentRow >= 0) {
                setRowOpacity(weekOpacity, arrayOfWeeks.get(currentRow))
            }
        }
        // The centre row is set last so it ends at full opacity whatever the loop wrote.
        setRowOpacity(1f, arrayOfWeeks.get(selectedRow))
    }

    private fun setRowOpacity(amount: Float, dayViews: List<DayView>) {
        for (dv in dayViews) {
            dv.alpha = amount
        }
    }

    constructor(context: Context) : super(context) {
        // Without a device locale the calculator stays null and setDate will throw at the !! on
        // it.
        val deviceLocale = LocaleListCompat.getDefault()[0]

        if (deviceLocale != null) {
            this.rangeCalculator = RangeCalculator(deviceLocale)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val deviceLocale = LocaleListCompat.getDefault()[0]

        if (deviceLocale != null) {
            this.rangeCalculator = RangeCalculator(deviceLocale)
        }
    }

    override fun getPageChangeNeeded(date: LocalDate): Boolean {
        // Month and year are compared, so the same month in another year also triggers a page
        // change.
        return date.monthOfYear != startDate.monthOfYear || date.year != startDate.year
    }

    override fun setDate(startDate: LocalDate, enableDates: List<LocalDate>, allDates: List<LocalDate>, selectedDate: LocalDate?) {
        this.startDate = startDate
        this.allDates = allDates
        this.enableDates = enableDates

        // Requires a device locale having been found at construction.
        val calculator = rangeCalculator!!

        var dayOfWeek: Int = calculator.localizeDayOfWeek(startDate)
        var day: LocalDate

        // Backs up to the start of the week. Example: localized weekday 3 moves back two days.
        day = startDate.minusDays(dayOfWeek - 1)

        val dayOfWeekFormat = SimpleDateFormat("EEE", LocaleListCompat.getDefault()[0])
        // GMT formatting keeps the weekday labels from shifting by the device time zone offset.
        dayOfWeekFormat.timeZone = TimeZone.getTimeZone("GMT")

        val dayViews: List<DayView> = this.dayViews!!

        var count = dayViews.size
        for (i in 0 until count) {
            val view = dayViews[i]
            val mode: DayView.Mode

            // Selection shows only inside this page's month; the same date shown as overflow from
            // a neighbouring month is not marked.
            if (day == selectedDate && day.monthOfYear == startDate.monthOfYear) {
                mode = DayView.Mode.SELECTED
            } else if (day.compareTo(allDates.first()) >= 0 && day.compareTo(allDates.last()) <= 0) {
                if (day.monthOfYear != startDate.monthOfYear) {
                    mode = DayView.Mode.NOT_SELECTED_OUT_OF_RANGE
                } else if (isToday(day)) {
                    mode = DayView.Mode.NOT_SELECTED_CURRENT_DATE
                } else {
                    mode = DayView.Mode.NOT_SELECTED
                }
            } else {
                mode = DayView.Mode.DISABLED
            }

            view.setDate(day, mode, isEnabled(day, enableDates))
            day = day.plusDays(1)
        }

        // Figure out if this is going to be a 5-week month.
        val start = startDate.dayOfMonth().withMinimumValue()
        val end = startDate.dayOfMonth().withMaximumValue()
        val weeksInMonth: Int = calculator.weeksSpanned(start, end)
        // Anything other than exactly five weeks is treated as six, keeping the last row visible.
        isFiveWeekMonth = weeksInMonth == 5

        // Show the last seven day views if this is a six-week month, else hide them.
        for (i in 1..7) {
            val visibility = if (isFiveWeekMonth) View.GONE else View.VISIBLE
            dayViews.get(dayViews.size - i).visibility = visibility
        }

        // Build a collection of arrays for the six (or five) weeks of these days
        // We'll use this to fade in/out different weeks as the user is paging.
        arrayOfWeeks.clear()
        var rowOfSeven = ArrayList<DayView>()

        count = dayViews.size
        for (i in 0 until count) {
            rowOfSeven.add(dayViews.get(i))
            // Index 6 mod 7 closes a row; a trailing partial row would be dropped.
            if (i % 7 == 6) {
                // We've made a block of seven.
                arrayOfWeeks.add(rowOfSeven)
                rowOfSeven = ArrayList()
            }
        }
    }

    override fun setSelectedDate(date: LocalDate, showSelectedCurrent: Boolean) {
        val dayViews = this.dayViews!!

        val len = dayViews.size
        for (i in 0 until len) {
            val dayView = dayViews.get(i)
            val viewLocalDate = dayView.localDate
            val mode: DayView.Mode
            // Views with no date yet are plain unselected rather than disabled.
            if (viewLocalDate == null) {
                mode = DayView.Mode.NOT_SELECTED
            } else if (viewLocalDate == date && viewLocalDate.monthOfYear == startDate.monthOfYear) {
                mode = DayView.Mode.SELECTED
            } else if (viewLocalDate.compareTo(allDates.first()) >= 0 && viewLocalDate.compareTo(allDates.last()) <= 0) {
                if (viewLocalDate.monthOfYear != startDate.monthOfYear) {
                    mode = DayView.Mode.NOT_SELECTED_OUT_OF_RANGE
                } else if (isToday(viewLocalDate)) {
                    mode = DayView.Mode.NOT_SELECTED_CURRENT_DATE
                } else {
                    mode = DayView.Mode.NOT_SELECTED
                }
            } else {
                mode = DayView.Mode.DISABLED
            }

            // Enablement is recalculated so a page reuses its day views without a full setDate.
            val enabled = isEnabled(viewLocalDate, enableDates)
            dayView.setSelectedState(mode, enabled, showSelectedCurrent)
        }
    }
}
