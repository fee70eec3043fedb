package com.sydato.android.privacy

import com.sydato.util.eventbus.Event

/**
 * The guide needs no setup for its attendee; the ids are null when no attendee was registered.
 */
class GuideSetupNotNeededEvent(val attendeeId: Long?, val accountId: Long?) : Event()
