/*
 * A TimeViewPager whose createAdapter builds a MonthPagerAdapter from the first date, the enabled
 * dates and all dates, so that each page shows one month.
 */
package com.sydato.android.schedule.picker.ui.month

import android.content.Context
import android.util.AttributeSet
import com.sydato.android.schedule.picker.adapter.MonthPagerAdapter
import com.sydato.android.schedule.picker.adapter.TimePagerAdapter
import com.sydato.android.schedule.picker.ui.TimeViewPager
import org.joda.time.LocalDate

class MonthViewPager: TimeViewPager {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    override fun createAdapter(
        firstDate: LocalDate,
        enabledDates: List<LocalDate>,
        allDates: List<LocalDate>
    ): TimePagerAdapter {
        return MonthPagerAdapter(getContext(), firstDate, enabledDates, allDates)
    }
}
