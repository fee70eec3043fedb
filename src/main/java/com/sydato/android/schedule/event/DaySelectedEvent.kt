package com.sydato.android.schedule.event

import com.sydato.util.eventbus.Event
import org.joda.time.LocalDate

/**
 * Posted when a new day has been selected (clicked)
 *
 * @param day The day that was selected.
 */
class DaySelectedEvent(val day: LocalDate) : Event()
