package com.sydato.android.schedule.picker.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.sydato.android.schedule.picker.ui.TimePageView
import com.sydato.android.schedule.picker.util.LocalDateRange

import java.util.HashMap

import org.joda.time.LocalDate

/**
 * Subclasses must have their state ready before init, because calculateCount() runs from this
 * constructor.
 */
abstract class TimePagerAdapter(protected var context: Context, protected var firstDate: LocalDate, protected var enabledDates: List<LocalDate>, protected var allDates: List<LocalDate>) : PagerAdapter(), ViewPager.OnPageChangeListener {

    var selectedDate: LocalDate? = null
    /**
     * Holds only the pages currently instantiated, keyed by position, so selection changes reach
     * just the live views.
     */
    protected var baseViews = HashMap<Int, TimePageView>()

    protected var countItems: Int = 0
    protected var callListener: Boolean = false

    init {
        // Count is computed once here; the page count does not follow later changes to the date
        // lists.
        countItems = calculateCount()
    }

    abstract fun calculateCount(): Int

    abstract fun getFirstDate(position: Int): LocalDate

    abstract fun getDateRange(position: Int): LocalDateRange

    abstract fun getPositionForDate(date: LocalDate): Int

    abstract fun createBaseView(container: ViewGroup, position: Int): TimePageView

    /**
     * Stores the callListener flag and also passes the argument on to
     * the pages.
     */
    fun setSelectedDate(date: LocalDate, callListener: Boolean) {
        this.callListener = callListener
        selectDate(date, callListener)
    }

    private fun selectDate(selectedDate: LocalDate, callListener: Boolean) {
        this.selectedDate = selectedDate
        // Pages created later pick up selectedDate in instantiateItem instead.
        for (b in baseViews.values) {
            b.setSelectedDate(selectedDate, callListener)
        }
    }

    // Destroy a TimePageView associated with the passed position
    override fun destroyItem(container: ViewGroup, i: Int, obj: Any) {
        container.removeView(obj as View)
        // Must match the key used in instantiateItem, or stale pages would keep receiving
        // selection updates.
        baseViews.remove(i)
    }

    override fun getCount(): Int {
        return countItems
    }

    // This is where a page will be added to the ViewPager. This gets called as the user swipes left
    // and right, so it's possible (but unlikely due to opt. caching) to reach this multiple times
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Create the page view for this position
        val b = createBaseView(container, position)
        // Registered before setDate so a concurrent selection change reaches this page too.
        baseViews[position] = b
        // Set date for the TimePageView
        b.setDate(getFirstDate(position), enabledDates, allDates, selectedDate)
        // And then add the view to the ViewPager!
        container.addView(b)
        return b
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Pages are returned as their own key objects, so identity comparison is enough.
        return view == obj
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

}
