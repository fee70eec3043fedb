package com.sydato.attendees

/**
 * Posted on the event bus to turn the attendees' public-visibility prompt on (the user tried to
 * connect while not visible) or off (the list is being refreshed).
 */
class TogglePublicVisibilityEvent(val show: Boolean)
