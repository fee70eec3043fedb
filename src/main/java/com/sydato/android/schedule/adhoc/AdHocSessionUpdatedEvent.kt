package com.sydato.android.schedule.adhoc

import com.sydato.util.eventbus.Event

/**
 * Posted (sticky) when an ad hoc item was changed, so that an open details screen of that item
 * shows it again.
 */
class AdHocSessionUpdatedEvent(val sessionId: Long) : Event()
