package com.sydato.attendees.suggestedconnections

import com.sydato.util.eventbus.Event

/**
 * Posted when no suggestion is left to show, so the suggested connections row is hidden.
 */
class HideSuggestedConnectionViewEvent : Event()
