/*
 * Labels its TextView children with short weekday names in the default locale, starting from the
 * locale's week start. It also keeps its relative padding when the background drawable is
 * replaced.
 */
package com.sydato.android.schedule.picker.ui

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.os.LocaleListCompat
import com.sydato.android.schedule.picker.RangeCalculator
import com.sydato.ui.themeable.GBLinearLayout
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class WeekDayHeaderView(context: Context, attrs: AttributeSet) : GBLinearLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()

        val myList = LocaleListCompat.getDefault()
        val locale = myList.get(0)
        // Only the weekday matters here, and the result lies in today's Monday-to-Sunday week.
        val weekStartDate = LocalDate.now().dayOfWeek().setCopy(RangeCalculator.getWeekStartForLocale(locale!!))
        setDate(weekStartDate)
    }

    override fun setBackground(drawable: Drawable?) {
        // keep the padding when the background changes

        val padding = Rect(paddingStart, paddingTop, paddingEnd, paddingBottom)
        super.setBackground(drawable)
        setPaddingRelative(padding.left, padding.top, padding.right, padding.bottom)
    }

    /**
     * Only TextView children use up a day, so other children are skipped without moving the date
     * forward. Starting on a Monday with seven TextViews gives Monday through Sunday, shortened in
     * the locale's own spelling.
     */
    fun setDate(startDate: LocalDate) {
        val dayFormatter = DateTimeFormat.forPattern("EEE").withLocale(LocaleListCompat.getDefault().get(0))

        var date = startDate

        for (i in 0..<childCount) {
            val textView = getChildAt(i)
            if (textView is TextView) {
                val dayLabel = dayFormatter.print(date)
                textView.text = dayLabel

                date = date.plusDays(1)
            }
        }
    }
}
