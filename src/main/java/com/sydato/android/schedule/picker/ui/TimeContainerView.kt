/*
 * Base for a picker container that passes date selections from its pager on to one listener and
 * works out the first date the pager should start from. Subclasses implement applyDates and
 * setSelectedDate, and setDates only hands off to applyDates. The page scroll callbacks are
 * accepted and do nothing.
 */
package com.sydato.android.schedule.picker.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.LocaleListCompat
import com.sydato.android.schedule.picker.RangeCalculator
import com.sydato.models.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import org.joda.time.LocalDate

abstract class TimeContainerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), TimeViewPager.Listener, AppThemeThemeable {

    var listener: Listener? = null

    private val headerViews = mutableListOf<TextView>()

    override fun applyTheme(theme: AppTheme?) {
        setBackgroundColor(theme!!.get(ThemeColor.PICKER_BGD))
    }

    /**
     * Reverses the drawing order, so with three children position 0 draws child 2 and the first
     * child ends up on top. The framework only asks for this order when custom child drawing order
     * is turned on.
     */
    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        return childCount - drawingPosition -1
    }

    /**
     * Moves the first enabled date to the locale's week start within its Monday-to-Sunday Joda
     * week, then may step back one week. The list must not be empty and a default locale must
     * exist, or first() or !! throws.
     */
    fun getFirstDate(enabledDates: List<LocalDate>) : LocalDate {
        val myList = LocaleListCompat.getDefault()
        val locale = myList.get(0)
        val weekStartDate = enabledDates.first().dayOfWeek().setCopy(RangeCalculator.getWeekStartForLocale(locale!!))
        return if (RangeCalculator.shouldSubtractOneWeek(locale)) weekStartDate.minusWeeks(1) else weekStartDate
    }

    abstract fun setSelectedDate(date: LocalDate, animate: Boolean)

    abstract fun applyDates(enabledDates: List<LocalDate>, allDates: List<LocalDate>)

    fun setDates(enabledDates: List<LocalDate>, allDates: List<LocalDate>) {
        applyDates(enabledDates, allDates)
    }

    override fun onDateSelected(newDate: LocalDate?) {
        listener?.onDateSelected(newDate)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    interface Listener {
        fun onDateSelected(newDate: LocalDate?)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        for (i in 0..childCount) {
            val view: View? = getChildAt(i)
            if (view is TextView) {
                headerViews.add(view)
            }
        }
    }
}
