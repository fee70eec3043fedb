package com.sydato.android.privacy

import com.sydato.util.eventbus.Event

/**
 * The guide's attendee is registered and still has to go through the guide's setup (the privacy
 * consent of GuideSetupActivity), for the attendee and account named.
 */
class GuideSetupEvent(val attendeeId: Long, val accountId: Long) : Event()
