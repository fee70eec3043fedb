/*
 * A compact picker tab that shows one date as a short weekday name over its day-of-month number,
 * and recolors itself when a day is chosen. Each constructor inflates the layout, gives it a fixed
 * size centered horizontally, and seeds its colors from the app's color resources, which
 * applyTheme can later replace. While the tab is attached to a window it listens on the default
 * EventBus for DaySelectedEvent. Each event highlights the tab only when the event's day equals
 * the date stored by setTabDate, so setTabDate must run before selection events can match.
 */
package com.sydato.android.schedule.picker.ui.day

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.sydato.android.R
import com.sydato.android.databinding.ScheduleViewPickerShortTabBinding
import com.sydato.android.schedule.event.DaySelectedEvent
import com.sydato.models.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.themeable.GBRelativeLayout
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil
import java.text.SimpleDateFormat
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

class ScheduleTabView: GBRelativeLayout {

    val tabSelected: Boolean = false
    /**
     * Set by setTabDate and compared with each DaySelectedEvent's day to decide whether this tab
     * is highlighted.
     */
    var date: LocalDate? = null
    /**
     * Milliseconds since the epoch for the start of the date in the default time zone, taken from
     * LocalDate.toDate().
     */
    var time: Long? = null

    // values for theme
    private var pickerIconPrimary: Int = 0
    private var pickerTextSub: Int = 0
    private var pickerTextMain: Int = 0
    private var pickerTextSelected: Int = 0
    private var pickerBgd: Int = 0

    private val binding: ScheduleViewPickerShortTabBinding

    constructor(context: Context) : super(context) {
        binding = ScheduleViewPickerShortTabBinding.inflate(LayoutInflater.from(getContext()), this, true)

        // Width and height come from dimension resources, truncated to whole pixels.
        val rootParams =
            RelativeLayout.LayoutParams(resources.getDimension(R.dimen.schedule_picker_short_tab_width).toInt(),
                resources.getDimension(R.dimen.schedule_picker_short_tab_height).toInt())
        rootParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        binding.root.layoutParams = rootParams

        // init theme
        pickerIconPrimary = AppThemeUtil.getColor(context, R.color.picker_icon_primary)
        pickerTextSub = AppThemeUtil.getColor(context, R.color.picker_text_sub)
        pickerTextMain = AppThemeUtil.getColor(context, R.color.picker_text_main)
        // The background color is shifted by 0.05 before use, so the unselected circle tint
        // differs slightly from the raw picker background.
        pickerBgd = ColorUtil.lightenOrDarkenColorByAmount(AppThemeUtil.getColor(context, R.color.picker_bgd), 0.05f, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ScheduleViewPickerShortTabBinding.inflate(LayoutInflater.from(getContext()), this, true)

        val rootParams =
            RelativeLayout.LayoutParams(resources.getDimension(R.dimen.schedule_picker_short_tab_width).toInt(),
                resources.getDimension(R.dimen.schedule_picker_short_tab_height).toInt())
        rootParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        binding.root.layoutParams = rootParams

        // init theme
        pickerIconPrimary = AppThemeUtil.getColor(context, R.color.picker_icon_primary)
        pickerTextSub = AppThemeUtil.getColor(context, R.color.picker_text_sub)
        pickerTextMain = AppThemeUtil.getColor(context, R.color.picker_text_main)
        pickerBgd = ColorUtil.lightenOrDarkenColorByAmount(AppThemeUtil.getColor(context, R.color.picker_bgd), 0.05f, true)
    }

    /**
     * These colors are only stored here; views pick them up the next time setTabSelected runs.
     */
    override fun applyTheme(theme: AppTheme) {
        pickerIconPrimary = theme.get(ThemeColor.PICKER_ICON_PRIMARY)
        pickerTextSub = theme.get(ThemeColor.PICKER_TEXT_SUB)
        pickerTextMain = theme.get(ThemeColor.PICKER_TEXT_MAIN)
        pickerTextSelected = theme.get(ThemeColor.PICKER_TEXT_SELECTED)
        pickerBgd = ColorUtil.lightenOrDarkenColorByAmount(theme.get(ThemeColor.PICKER_BGD), 0.05f, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach and unregistering on detach means only tabs currently in a window
        // receive selection events.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * MAIN delivery runs the handler on the UI thread, so it can change view colors directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(daySelectedEvent: DaySelectedEvent) {
        // Every attached tab receives each event, so the tab whose date matches is highlighted and
        // every other tab is reset to its unselected colors.
        setTabSelected(daySelectedEvent.day == date)
    }

    /**
     * When selected, the weekday text and circle use the primary icon color. Otherwise the text
     * uses the sub and main colors, and the circle is tinted with the background color so it
     * blends in.
     */
    fun setTabSelected(selected: Boolean) {
        if (selected) {
            binding.dateDayOfWeek.setTextColor(pickerIconPrimary)
            binding.dateNumberView.setTextColor(pickerTextSelected)
            binding.selectedCircle.setColorFilter(pickerIconPrimary)
        } else {
            binding.dateDayOfWeek.setTextColor(pickerTextSub)
            binding.dateNumberView.setTextColor(pickerTextMain)
            binding.selectedCircle.setColorFilter(pickerBgd)
        }
    }

    fun setTabDate(tabDate: LocalDate) {
        this.date = tabDate
        this.time = tabDate.toDate().time
        // "%d" formats the day with the default locale's digits, without zero padding.
        binding.dateNumberView.text = String.format("%d", tabDate.dayOfMonth)
        // "EEE" yields the abbreviated weekday name in the device locale. A new formatter is built
        // on each call.
        binding.dateDayOfWeek.text = SimpleDateFormat("EEE", Locale.getDefault()).format(tabDate.toDate())
        // LocalDate.toString gives the ISO yyyy-MM-dd form, which accessibility services read out
        // for this tab.
        contentDescription = tabDate.toString()
    }
}
