/*
 * Builds a horizontal row of seven DayView cells from the day item layout, with 8 dp of padding on
 * each side. It exposes the cells in display order through dayViews, for TimePageView to collect.
 */
package com.sydato.android.schedule.picker.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sydato.android.R
import com.sydato.util.DimensionUtil
import java.util.ArrayList

class WeekView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    val dayViews: ArrayList<DayView> = arrayListOf()

    init {
        orientation = HORIZONTAL

        val inflater = LayoutInflater.from(context)
        val padding = DimensionUtil.dpToPx(context, 8F)
        setPadding(padding, 0, padding, 0)

        for (i in 0 until 7) {
            val dayView = inflater.inflate(
                R.layout.schedule_view_picker_day_item,
                this,
                false
            ) as DayView

            dayViews.add(dayView)
            addView(dayView)
        }

        // Lets the cells draw into the side padding instead of being clipped at it.
        clipToPadding = false
    }

}
