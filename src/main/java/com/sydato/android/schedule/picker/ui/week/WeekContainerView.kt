/*
 * Wraps a week pager inflated from a binding, forwards date lists and selection into it, and
 * registers itself as the pager's listener once inflation finishes so that pager events come back
 * to this container.
 */
package com.sydato.android.schedule.picker.ui.week

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.sydato.android.databinding.ViewWeekContainerBinding
import com.sydato.android.schedule.picker.ui.TimeContainerView
import org.joda.time.LocalDate

/**
 * Container for our WeekPagerView, Composite view
 */
class WeekContainerView : TimeContainerView {

    private val binding = ViewWeekContainerBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun applyDates(enabledDates: List<LocalDate>, allDates: List<LocalDate>) {
        // The pager's starting date is whatever getFirstDate picks from allDates, not the first
        // enabled date.
        binding.weekPagerView.setDates(getFirstDate(allDates), enabledDates, allDates);
    }

    override fun onFinishInflate() {
        super.onFinishInflate();
        binding.weekPagerView.listener = this;
    }

    override fun setSelectedDate(date: LocalDate, animate: Boolean) {
        binding.weekPagerView.setSelectedDate(date, animate);
    }

}
