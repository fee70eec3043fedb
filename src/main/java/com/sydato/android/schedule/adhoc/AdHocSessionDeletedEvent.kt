package com.sydato.android.schedule.adhoc

import com.sydato.util.eventbus.Event

/**
 * Posted (sticky) when an ad hoc item was deleted, so that an open details screen of that item
 * closes.
 */
class AdHocSessionDeletedEvent(val sessionId: Long) : Event()
