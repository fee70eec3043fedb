/*
 * A FrameLayout that shows one of several date pickers: a single day, a short strip of day tabs, a
 * week strip, or a month grid that the user can drag or fling open from the week strip. Touches go
 * through a GestureDetector. Scrolls feed setOffset, which clamps the height between the draggable
 * week height and the month height, picks a Mode, and cross-fades and slides the week and month
 * views. Releases and flings go to snapPicker, whose spring animation calls setOffset again on
 * every frame. setPickerMode owns visibility, the swipable flag and the layout height of each
 * Mode. Dates arrive through setDates and setSelectedDate and through EventBus events, which are
 * received only while the view is attached to a window.
 */
package com.sydato.android.schedule.picker.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.os.LocaleListCompat
import androidx.core.view.GestureDetectorCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.sydato.android.R
import com.sydato.android.databinding.ViewSchedulePickerBinding
import com.sydato.android.schedule.event.DaySelectedEvent
import com.sydato.android.schedule.event.MonthPickerSwipedEvent
import com.sydato.android.schedule.event.WeekPickerSwipedEvent
import com.sydato.android.schedule.fragment.ScheduleContainerFragmentPresenter
import com.sydato.android.schedule.picker.RangeCalculator
import com.sydato.android.schedule.picker.ui.day.ScheduleTabView
import com.sydato.android.schedule.picker.ui.month.MonthPageView
import com.sydato.android.schedule.picker.util.LocalDateRange
import com.sydato.models.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.theme.ThemeManager
import com.sydato.util.DisplayUtil
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

/**
 * Container view for displaying and interacting with the various Scheduler pickers
 *
 * Provides a SingleDayView, WeekView and MonthView under the hood.
 */
class SchedulePickerView(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs), AppThemeThemeable, DynamicAnimation.OnAnimationUpdateListener, DynamicAnimation.OnAnimationEndListener {
    /**
     * Inflating with this as the parent attaches all child views to this FrameLayout during
     * construction.
     */
    private val binding = ViewSchedulePickerBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Pixel heights filled from XML attributes in handleAttributeSet; each stays 0 when its
     * attribute is absent.
     */
    private var singleDayHeight = 0f
    private var shortPickerHeight = 0f
    private var weekPickerHeight = 0f
    private var monthPickerDefaultHeight = 0f
    private var weekPickerDraggableHeight = 0f
    /**
     * True when the shown month spans five or fewer weeks; monthPickerHeight then drops one row of
     * dayHeightSpace.
     */
    private var isFiveWeekMonth = false
    /**
     * Last height applied by setOffset, kept so repeated identical heights can be skipped.
     */
    private var offset = 0f
    /**
     * Each constant except MONTH_INTERACTING maps to a fixed height in setPickerMode;
     * MONTH_INTERACTING is the in-between state while dragging or springing between WEEK_HANDLE
     * and MONTH.
     */
    enum class Mode {
        SINGLE_DAY,
        SHORT,
        WEEK,
        WEEK_HANDLE,
        MONTH,
        MONTH_INTERACTING,
    }

    var pickerModeState = Mode.WEEK

    private val monthFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
    /**
     * The same detector decides interception in onInterceptTouchEvent and then keeps handling the
     * gesture in onTouchEvent.
     */
    private val interceptDetector = GestureDetectorCompat(context, DetermineInterceptListener())
    /**
     * setPickerMode sets this to true only for WEEK_HANDLE, MONTH and MONTH_INTERACTING; while
     * false, touches are neither intercepted nor treated as drags.
     */
    var swipable = false
    /**
     * Null when the default locale list has no first entry; getNumberOfWeeksInMonth and
     * getWeekOfMonth assert it is non-null.
     */
    private val rangeCalculator: RangeCalculator? = LocaleListCompat.getDefault()[0]?.let { RangeCalculator(it) }
    private var selectedDate: LocalDate? = null
    /**
     * Fling speed threshold, in pixels per second, used by flingPicker.
     */
    private val minVelocity = 1000f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Row of the selected date within its month, as computed by getWeekOfMonth; setOffset
     * multiplies it by the row height to slide the month grid.
     */
    private var pickerWeekOfMonth = 1
    /**
     * Height of one calendar row: the day cell height plus its bottom margin.
     */
    private var dayHeightSpace = resources.getDimension(R.dimen.schedule_picker_day_height) + resources.getDimension(R.dimen.schedule_picker_day_bottom_margin)

    /**
     * Copy of the list last passed to setDates; first() and last() are treated as the earliest and
     * latest dates.
     */
    private val allDates: MutableList<LocalDate> = ArrayList()
    /**
     * The running spring, if any; cancelled before a new snap or a fixed mode, and cleared in
     * onAnimationEnd.
     */
    private var anim: DynamicAnimation<*>? = null

    /**
     * The getter recomputes the value from pickerModeState on every read: true for SHORT, WEEK and
     * WEEK_HANDLE.
     */
    var collapsed = true
        get() = pickerModeState == Mode.SHORT || pickerModeState == Mode.WEEK || pickerModeState == Mode.WEEK_HANDLE

    init {
        handleAttributeSet(attrs)
    }

    /**
     * A fling snaps the picker. A scroll is claimed only when its horizontal part stays within
     * touch slop, and claiming it also moves the picker.
     */
    inner class DetermineInterceptListener() : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            flingPicker(velocityY)
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Returning true here makes onInterceptTouchEvent take the gesture away from the child
            // views.
            return isValidScroll(distanceX, distanceY)
        }
    }

    /**
     * When both the target and the current mode are WEEK_HANDLE or MONTH, springs to the target
     * height instead of jumping; otherwise the mode is applied at once. Callers pass MONTH after
     * isFiveWeekMonth changes, so the grid height follows the new row count.
     */
    private fun animatePickerMode(mode: Mode) {
        if (mode == Mode.WEEK_HANDLE || mode == Mode.MONTH) {
            val currentMode = pickerModeState
            if (currentMode == Mode.WEEK_HANDLE || currentMode == Mode.MONTH) {
                val newHeight = when (mode) {
                    Mode.SINGLE_DAY -> singleDayHeight
                    Mode.SHORT -> shortPickerHeight
                    Mode.WEEK_HANDLE -> weekPickerDraggableHeight
                    Mode.WEEK -> weekPickerHeight
                    Mode.MONTH, Mode.MONTH_INTERACTING -> monthPickerHeight
                }
                snapPicker(newHeight)
                return
            }
        }
        setPickerMode(mode)
    }

    /**
     * Keeps tabs sorted by date: returns the index of the first tab dated after the given date, or
     * tabCount to append. Example: tabs for days 3, 4 and 6 with date 5 give index 2.
     */
    private fun findTabInsertLocation(date: LocalDate): Int {
        for (i in 0 until binding.dayTabbedView.tabCount) {
            // If this tab is after the one we want to add, return index
            val tab = binding.dayTabbedView.getTabAt(i)
            val tabDate: LocalDate = (tab!!.customView as ScheduleTabView).date!!
            if (tabDate > date) {
                return i
            }
        }
        return binding.dayTabbedView.tabCount
    }

    private fun getFirstDateOfMonthPicker(date: LocalDate): LocalDate {
        // Sunday of the week that holds the first day of the month
        var newDate = date.dayOfMonth().withMinimumValue().dayOfWeek().setCopy(7)
        // If that Sunday isn't the first, start showing on the Sunday before it
        if (newDate.dayOfMonth != 1) {
            // Example: when the 1st falls on a Wednesday, setCopy(7) gives Sunday the 5th, so the
            // grid starts one week earlier, on the Sunday before the 1st.
            newDate = newDate.minusWeeks(1)
        }
        return newDate
    }

    /**
     * Read straight from layoutParams, so this reflects the last height set by setPickerHeight or
     * by the layout.
     */
    private val pickerHeight: Float
        get() = layoutParams.height.toFloat()

    /**
     * The height the month picker should have. Some months will need to have this height minus one week so it exactly fits
     * the size of the month
     */
    private val monthPickerHeight: Float
        get() = monthPickerDefaultHeight - if (isFiveWeekMonth) dayHeightSpace else 0f

    /**
     * Example: a draggable week height of 200 and a month height of 600 give a midpoint of 400;
     * 401 snaps to 600, and 400 snaps to 200.
     */
    private fun getNearestState(height: Float): Float {
        val midpoint =
            weekPickerDraggableHeight + (monthPickerHeight - weekPickerDraggableHeight) / 2f
        return if (height > midpoint) monthPickerHeight else weekPickerDraggableHeight
    }

    /**
     * The swipe direction is inferred from the data: a current selection on or after the new
     * range's start counts as a backward swipe. Week swipes move the selection seven days; month
     * swipes pick the first of the adjacent month, or today when that month is the current one.
     */
    private fun getNextSelectedDate(
        currentSelectedDate: LocalDate,
        newDateRange: LocalDateRange,
        isMonthPicker: Boolean
    ): LocalDate {
        val today = LocalDate.now()
        val backwardsSwipe = currentSelectedDate >= newDateRange.start
        var newSelectedDate: LocalDate
        if (isMonthPicker) {
            // For month picker swipes, just select the earliest date in range, unless today is in range
            val monthDirection = if (backwardsSwipe) -1 else 1
            var startDate = currentSelectedDate.plusMonths(monthDirection).dayOfMonth()
                .withMinimumValue()
            val firstPickerDate = getFirstDateOfMonthPicker(startDate)
            // In the current month, select today instead of the first of the month
            if (startDate == today.dayOfMonth().withMinimumValue()) {
                startDate = today
            }
            // Always pick the later of the two
            newSelectedDate = if (startDate > firstPickerDate) startDate else firstPickerDate
        } else {
            // For week picker swipes, just select the same day of the next/previous week
            newSelectedDate = when (backwardsSwipe) {
                true -> currentSelectedDate.minusWeeks(1)
                else -> currentSelectedDate.plusWeeks(1)
            }
        }
        return newSelectedDate
    }

    /**
     * Used only to set isFiveWeekMonth through a comparison with 5.
     */
    private fun getNumberOfWeeksInMonth(date: LocalDate): Int {
        val start = date.dayOfMonth().withMinimumValue()
        val end = date.dayOfMonth().withMaximumValue()
        return rangeCalculator!!.weeksSpanned(start, end)
    }

    /**
     * Clamps a date into the range of allDates; null returns null, and an empty allDates leaves
     * the date unchanged. Example: with dates 10 to 20, 25 becomes 20 and 5 becomes 10.
     */
    private fun getValidDate(date: LocalDate?): LocalDate? {
        var adjustedDate = date ?: return null
        if (allDates.isNotEmpty()) {
            if (allDates.first() > adjustedDate) {
                adjustedDate = allDates.first()
            } else if (allDates.last() < adjustedDate) {
                adjustedDate = allDates.last()
            }
        }
        return adjustedDate
    }

    /**
     * The number of weeks spanned from the 1st up to the date, minus one, so dates in the first
     * week give 0 when weeksSpanned counts that week as one.
     */
    private fun getWeekOfMonth(date: LocalDate): Int {
        val start = date.dayOfMonth().withMinimumValue()
        val end = date
        return rangeCalculator!!.weeksSpanned(start, end) - 1
    }

    private fun handleAttributeSet(attrs: AttributeSet) {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.SchedulePickerView)

        singleDayHeight = a.getDimension(R.styleable.SchedulePickerView_singleDayHeight, singleDayHeight)
        shortPickerHeight = a.getDimension(R.styleable.SchedulePickerView_shortPickerHeight, shortPickerHeight)
        weekPickerHeight = a.getDimension(R.styleable.SchedulePickerView_weekPickerHeight, weekPickerHeight)
        weekPickerDraggableHeight = a.getDimension(3, weekPickerDraggableHeight)
        monthPickerDefaultHeight = a.getDimension(R.styleable.SchedulePickerView_monthPickerHeight, monthPickerHeight)

        // TypedArray objects from obtainStyledAttributes must be recycled once the values are
        // read.
        a.recycle()
    }

    /**
     * Vertical only: a horizontal movement larger than touch slop is refused, so horizontal page
     * swipes reach the child pagers.
     */
    private fun isValidScroll(distanceX: Float, distanceY: Float): Boolean {
        // We compute the offset based on distanceY and handle clamping
        if (Math.abs(distanceX) > touchSlop) {
            return false
        }
        // GestureDetector reports distanceY as previous minus current position, so a downward drag
        // (negative) grows the height. Example: height 300 with distanceY -20 gives 320, clamped
        // to the week–month range.
        setOffset(clamp(pickerHeight - distanceY, weekPickerDraggableHeight, monthPickerHeight))
        return true
    }

    /**
     * Figures out if we should allow interaction with the month picker
     */
    private fun monthPickerAllowed(): Boolean {
        val isLandscape =
            DisplayUtil.getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE
        val allowLandscapeMonth =
            resources.getBoolean(R.bool.schedule_allow_landscape_month_picker)
        // setPickerMode assigns pickerModeState before calling this, so when switching to
        // WEEK_HANDLE or MONTH the mode check already passes and orientation plus the landscape
        // flag decide.
        return (pickerModeState == Mode.WEEK_HANDLE || pickerModeState == Mode.MONTH) && (!isLandscape || allowLandscapeMonth)
    }

    /**
     * Recomputes the five-week flag from the new range's end, resizes the grid if the month is
     * open, then posts the next date, clamped into allDates, as a DaySelectedEvent instead of
     * selecting it directly.
     */
    private fun onPickerPageSwiped(dateRange: LocalDateRange, isMonth: Boolean) {
        isFiveWeekMonth = getNumberOfWeeksInMonth(dateRange.end) <= 5
        if (pickerModeState == Mode.MONTH) {
            animatePickerMode(Mode.MONTH) // To recompute five week matching
        }
        val currentSelectedDate = binding.monthView.getMonthPagerView().selectedDate!!
        val newSelectedDate =
            getValidDate(getNextSelectedDate(currentSelectedDate, dateRange, isMonth))!!
        DaySelectedEvent(newSelectedDate).post()
    }

    /**
     * setOffset shows the gradients only at heights strictly between the two resting states, that
     * is, mid-drag.
     */
    private fun setGradientsVisible(visible: Boolean) {
        binding.pickerBottomGradient.visibility = if (visible) VISIBLE else GONE
        binding.pickerHeaderView.showGradient(visible)
    }

    /**
     * monthFormat captured the default locale when the view was created; the header is told
     * whether the picker is outside single-day mode.
     */
    private fun setMonthLabel(baseDate: LocalDate) {
        val date = baseDate
        val monthString = monthFormat.format(date.toDate())
        binding.pickerHeaderView.setMonthLabel(!isSingleDay(), monthString)
    }

    /**
     * Example: month height 600, draggable height 200, row 2 and a row height of 100. Height 400
     * gives progress 0.5, the month moves up 100, the week moves down 100 and has alpha 0.5. At
     * 200 the month has moved up 200, so the selected row lines up with the week strip, which sits
     * at 0 and is fully opaque.
     */
    private fun setOffset(newHeight: Float) {
        if (newHeight == offset) return
        offset = clamp(newHeight, weekPickerDraggableHeight, monthPickerHeight)
        // Exact float matches occur only when clamping lands on an end, so any height in between
        // keeps MONTH_INTERACTING.
        when (offset) {
            weekPickerDraggableHeight -> setPickerMode(Mode.WEEK_HANDLE)
            monthPickerHeight -> setPickerMode(Mode.MONTH)
            else -> setPickerMode(Mode.MONTH_INTERACTING)
        }
        val week = pickerWeekOfMonth
        val weekHeight = dayHeightSpace
        // Progress is 0 with the month fully open and 1 at the week handle; it uses the unclamped
        // newHeight.
        val progress = (monthPickerHeight - newHeight) / (monthPickerHeight - weekPickerDraggableHeight)
        val top = -week * weekHeight * progress
        val bot = (1 - progress) * (week * weekHeight)
        binding.monthView.setTranslationY(top)
        binding.weekView.translationY = bot
        binding.weekView.alpha = progress
        // Applied after setPickerMode, so this dragged height replaces the fixed height that the
        // WEEK_HANDLE or MONTH branch just set.
        setPickerHeight(newHeight)

        // The month page for the current pager position is tagged with its index
        val currentMonthView = binding.monthView.getMonthPagerView()
            .findViewWithTag<MonthPageView>(binding.monthView.getMonthPagerView().currentItem.toString())
        if (currentMonthView != null) {
            currentMonthView.setOpacity(1f - progress, pickerWeekOfMonth)
            // Refreshing the flag from the visible page changes monthPickerHeight for the next
            // frame and the next snap.
            isFiveWeekMonth = currentMonthView.isFiveWeekMonth
        }
        setGradientsVisible(newHeight > weekPickerDraggableHeight && newHeight < monthPickerHeight)
    }

    /**
     * Writes the height into the existing layoutParams; pickerHeight reads it back from there.
     */
    private fun setPickerHeight(height: Float) {
        layoutParams.height = height.toInt()
    }

    /**
     * Diffs against the previous allDates, which setDates replaces only after this call. Example:
     * old range 10–14 and new range 12–17 add tabs 15, 16 and 17, then remove tabs 10 and 11.
     */
    private fun setShortPickerDates(dates: List<LocalDate>) {
        if (dates.isEmpty()) {
            binding.dayTabbedView.removeAllTabs()
            return
        }

        // Loop through possible dates / tabs, adding those that are missing
        var day = dates.first()
        // Every visited day is counted, existing tabs included, so at most SHORT_PICKER_MAX days
        // from the first date are considered.
        var count = 0
        while (day <= dates.last()) {
            if (count >= ScheduleContainerFragmentPresenter.SHORT_PICKER_MAX ) {
                break
            }
            // Only create new tabs for tabs that aren't in our inclusive range of dates
            if (allDates.isEmpty() || day < allDates.first() || day > allDates.last()) {
                val newTab = binding.dayTabbedView.newTab()
                val tabView = ScheduleTabView(context)
                val addPosition = findTabInsertLocation(day)
                tabView.applyTheme(ThemeManager.THEME)
                tabView.setTabDate(day)
                // New tabs start disabled and unselected; setShortPickerSelectedDate marks the
                // selection.
                tabView.isEnabled = false
                tabView.setTabSelected(false)
                newTab.customView = tabView
                binding.dayTabbedView.addTab(newTab, addPosition)
                tabView.layoutParams.width = resources.getDimensionPixelSize(R.dimen.schedule_picker_short_tab_width)

            }
            day = day.plusDays(1)
            ++count
        }

        // Remove any tabs that are no longer part of the range of dates
        var i = 0
        while (i < binding.dayTabbedView.tabCount) {
            val tab = binding.dayTabbedView.getTabAt(i)
            val tabDate: LocalDate = (tab!!.customView as ScheduleTabView).date!!
            if (tabDate >= dates.first() && tabDate <= dates.last()) {
                i++
                continue
            }
            // The next tab shifts into this index, so the index is not advanced
            binding.dayTabbedView.removeTabAt(i)
        }
    }


    /**
     * Select the tab for the given date while the short picker is showing
     */
    private fun setShortPickerSelectedDate(date: LocalDate?) {
        // If no tab matches the date, the current tab selection is left as it is.
        if (pickerModeState != Mode.SHORT) return

        // Short picker is showing, so make sure to update our selected tab
        val tabCount = binding.dayTabbedView.tabCount
        for (i in 0 until tabCount) {
            val tab = binding.dayTabbedView.getTabAt(i)
            val tabView = tab!!.customView as ScheduleTabView
            if (date == tabView.date) {
                tabView.setTabSelected(true)
                tab.select()
                return
            }
        }
    }

    /**
     * The theme value is read as a Number and converted to an int color.
     */
    override fun applyTheme(theme: AppTheme) {
        this.setBackgroundColor((theme[ThemeColor.PICKER_BGD] as Number).toInt())
    }

    /**
     * When min exceeds max, the result is max.
     */
    fun clamp(value: Float, min: Float, max: Float): Float {
        return Math.min(max, Math.max(value, min))
    }

    /**
     * Negative velocity means an upward fling. Above the midpoint only an upward fling of at least
     * 1000 collapses the picker; below it only a downward fling faster than 1000 expands it.
     * Example: height 500, midpoint 400 and velocity -800 stay at the month height.
     */
    fun flingPicker(velocityY: Float) {
        val currentHeight = pickerHeight
        val midpoint =
            weekPickerDraggableHeight + (monthPickerHeight - weekPickerDraggableHeight) / 2f
        var newHeight = if (currentHeight > midpoint) {
            if (velocityY <= -minVelocity) weekPickerDraggableHeight else monthPickerHeight
        } else {
            if (velocityY <= minVelocity) weekPickerDraggableHeight else monthPickerHeight
        }
        snapPicker(newHeight, velocityY)
    }


    fun isSingleDay(): Boolean {
        return pickerModeState == Mode.SINGLE_DAY
    }

    override fun onAnimationEnd(
        animation: DynamicAnimation<out DynamicAnimation<*>>,
        canceled: Boolean,
        value: Float,
        velocity: Float
    ) {
        // Clearing the reference means a finished spring is not cancelled again by the next snap
        // or mode change.
        anim = null
    }

    override fun onAnimationUpdate(
        animation: DynamicAnimation<out DynamicAnimation<*>>,
        value: Float,
        velocity: Float
    ) {
        // Each spring frame goes through setOffset, so the mode moves through MONTH_INTERACTING
        // and settles on WEEK_HANDLE or MONTH at the end.
        setOffset(value)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister in onDetachedFromWindow, so events are handled only while the
        // view is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * MAIN thread mode because every handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MonthPickerSwipedEvent) {
        onPickerPageSwiped(event.newRange, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WeekPickerSwipedEvent) {
        onPickerPageSwiped(event.newRange, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DaySelectedEvent) {
        // Updates only the row, the five-week height and the short tab; the selection in the week
        // and month views is set through setSelectedDate.
        pickerWeekOfMonth = getWeekOfMonth(event.day)
        isFiveWeekMonth = getNumberOfWeeksInMonth(event.day) <= 5
        if (pickerModeState == Mode.MONTH) {
            animatePickerMode(Mode.MONTH) // To recompute five week matching
        }
        setShortPickerSelectedDate(event.day)
    }


    /**
     * GestureDetector passes ACTION_DOWN to SimpleOnGestureListener.onDown, which returns false,
     * so taps still reach the children and only a valid scroll or a fling triggers interception.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (swipable && interceptDetector.onTouchEvent(event)) {
            true
        } else super.onInterceptTouchEvent(event)
    }

    /**
     * Consumes every touch that reaches this view, even while not swipable. On up or cancel it
     * first snaps to the nearest state; if the detector then sees a fling, snapPicker cancels that
     * spring and restarts with the fling velocity.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (swipable) {
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                snapPicker(getNearestState(pickerHeight))
            }
            interceptDetector.onTouchEvent(event)
        }
        return true
    }

    /**
     * Entry point for vertical drags that come from outside this view's own touch handling;
     * horizontal movement is ignored.
     */
    fun scroll(distanceY: Float): Boolean {
        return isValidScroll(0f, distanceY)
    }

    /**
     * Once the container has an updated list of possible days to show,
     * update all the ranges/events accordingly
     *
     * This is used across all 3 pickers, so adjust components of all three in a synchronized manner
     */
    fun setDates(
        enabledDates: List<LocalDate>, allDates: List<LocalDate>
    ) {
        // allDates must not be empty, because its first element is read here.
        binding.singleDayView.setDate(allDates[0])
        binding.weekView.setDates(enabledDates, allDates)
        binding.monthView.setDates(enabledDates, allDates)
        // Must run before this.allDates is replaced, since the tab diff compares against the old
        // range.
        setShortPickerDates(allDates)
        this.allDates.clear()
        this.allDates.addAll(allDates)
    }

    /**
     * Hides every child, then shows the ones that belong to the mode. WEEK_HANDLE and MONTH fall
     * back to WEEK when monthPickerAllowed refuses; WEEK never recurses, so the fallback ends
     * there.
     */
    fun setPickerMode(mode: Mode) {
        pickerModeState = mode

        binding.singleDayView.visibility = GONE
        binding.weekView.visibility = GONE
        binding.monthView.visibility = GONE
        binding.dayTabbedView.visibility = GONE
        binding.dragHandle.visibility = GONE
        binding.pickerHeaderView.visibility = GONE

        // Set swipable to true any time interaction with the picker can happen
        swipable = mode == Mode.WEEK_HANDLE || mode == Mode.MONTH || mode == Mode.MONTH_INTERACTING

        when(mode) {
            Mode.SINGLE_DAY -> {
                anim?.cancel()
                binding.singleDayView.visibility = VISIBLE
                setPickerHeight(singleDayHeight)
            }
            Mode.SHORT -> {
                anim?.cancel()
                binding.dayTabbedView.visibility = VISIBLE
                binding.pickerHeaderView.visibility = VISIBLE
                // The short tab strip shows the header without its weekday row.
                binding.pickerHeaderView.weekHeaderView.root.visibility = GONE
                setPickerHeight(shortPickerHeight)
            }
            Mode.WEEK -> {
                anim?.cancel()
                // Undoes any translation and fade left by a drag in setOffset.
                binding.weekView.translationY = 0f
                binding.weekView.alpha = 1f
                binding.weekView.visibility = VISIBLE
                binding.pickerHeaderView.visibility = VISIBLE
                setPickerHeight(weekPickerHeight)
            }
            Mode.WEEK_HANDLE -> {
                if (!monthPickerAllowed()) {
                    setPickerMode(Mode.WEEK)
                } else {
                    binding.weekView.translationY = 0f
                    binding.weekView.alpha = 1f
                    binding.weekView.visibility = VISIBLE
                    binding.dragHandle.visibility = VISIBLE
                    binding.pickerHeaderView.visibility = VISIBLE
                    setPickerHeight(weekPickerDraggableHeight)
                }
            }
            Mode.MONTH -> {
                if (!monthPickerAllowed()) {
                    setPickerMode(Mode.WEEK)
                } else {
                    binding.monthView.translationY = 0f
                    binding.monthView.visibility =
                        VISIBLE
                    binding.dragHandle.visibility = VISIBLE
                    binding.pickerHeaderView.visibility = VISIBLE
                    setPickerHeight(monthPickerHeight)
                }
            }
            // No height is set and the spring is not cancelled here, because setOffset enters this
            // mode on every in-between frame of a running spring.
            Mode.MONTH_INTERACTING -> {
                binding.monthView.visibility = VISIBLE
                binding.weekView.visibility = VISIBLE
                binding.dragHandle.visibility = VISIBLE
                binding.pickerHeaderView.visibility = VISIBLE
            }
        }

    }

    /**
     * Pushes the date to the week and month views and the short tabs, then recomputes the row and
     * five-week height before updating the month label.
     */
    fun setSelectedDate(date: LocalDate, animate: Boolean) {
        selectedDate = date
        binding.weekView.setSelectedDate(date, animate)
        binding.monthView.setSelectedDate(date, animate)
        setShortPickerSelectedDate(date)
        pickerWeekOfMonth = getWeekOfMonth(date)
        isFiveWeekMonth = getNumberOfWeeksInMonth(date) <= 5
        if (pickerModeState == Mode.MONTH) {
            animatePickerMode(Mode.MONTH) // To recompute five week matching
        }
        setMonthLabel(date)
    }


    /**
     * Springs from the current height to whichever resting height is nearer.
     */
    fun snapPicker() {
        snapPicker(getNearestState(pickerHeight))
    }

    private fun snapPicker(newHeight: Float) {
        snapPicker(newHeight, 0f)
    }

    /**
     * Starts from the current height clamped into the week–month range, with a non-bouncing spring
     * bounded by the same range; this view receives every frame and the end of the animation.
     */
    private fun snapPicker(newHeight: Float, initialVelocityY: Float) {
        anim?.cancel()

        val animation = SpringAnimation(
            FloatValueHolder(clamp(pickerHeight, weekPickerDraggableHeight, monthPickerHeight))
        )
        anim = animation

        val force = SpringForce()
        force.setFinalPosition(newHeight)
        force.setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
        animation.setMinValue(weekPickerDraggableHeight)
        animation.setMaxValue(monthPickerHeight)
        animation.setSpring(force)
        animation.setStartVelocity(initialVelocityY)
        animation.addUpdateListener(this)
        animation.addEndListener(this)
        animation.start()
    }
}
