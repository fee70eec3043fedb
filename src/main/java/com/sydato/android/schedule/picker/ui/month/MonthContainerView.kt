/*
 * Hosts a MonthViewPager and forwards the TimeContainerView calls to it. Date lists go to setDates
 * together with the first date chosen by the base class, and selection changes are passed straight
 * through. The container also registers itself as the pager's listener once inflation finishes.
 */
package com.sydato.android.schedule.picker.ui.month

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.sydato.android.databinding.ViewMonthContainerBinding
import com.sydato.android.schedule.picker.ui.TimeContainerView
import org.joda.time.LocalDate

class MonthContainerView: TimeContainerView {

    private val binding: ViewMonthContainerBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewMonthContainerBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This is set in onFinishInflate rather than the constructor, so it runs only after
        // inflation has completed.
        binding.monthPagerView.listener = this
    }

    override fun applyDates(enabledDates: List<LocalDate>, allDates: List<LocalDate>) {
        // The first date is taken from allDates by the base class and decides which month the
        // pager starts on.
        binding.monthPagerView.setDates(getFirstDate(allDates), enabledDates, allDates)
    }

    override fun setSelectedDate(date: LocalDate, animate: Boolean) {
        binding.monthPagerView.setSelectedDate(date, animate)
    }

    fun getMonthPagerView(): MonthViewPager {
        return binding.monthPagerView
    }
}
