package com.sydato.android.schedule.event

import com.sydato.android.schedule.picker.util.LocalDateRange
import com.sydato.util.eventbus.Event

/**
 * Posted when user swipes the month picker to another adjacent week/month
 *
 * @param newRange The LocalDateRange of the new week/month to be displayed.
 */
class MonthPickerSwipedEvent(val newRange: LocalDateRange) : Event()
