/*
 * Carries the user whose suggestion a row's hide dialog asks the carousel to drop.
 */
package com.sydato.attendees.suggestedconnections

import com.sydato.models.User
import com.sydato.util.eventbus.Event

class RemoveSuggestedConnectionEvent(val user: User) : Event()
