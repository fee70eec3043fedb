package com.sydato.android.privacy

import com.sydato.util.eventbus.Event

/**
 * The guide's setup screen was closed.
 */
class GuideSetupClosedEvent : Event()
