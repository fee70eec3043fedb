package com.sydato.android.offboarding

import com.sydato.util.eventbus.Event

/**
 * The offboarding screen is no longer wanted: an OffboardingActivity open (or opened after the
 * event was posted sticky) finishes.
 */
class DismissOffboardingEvent : Event()
