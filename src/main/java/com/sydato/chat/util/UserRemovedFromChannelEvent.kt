/*
 * Event-bus event carrying the sid of the channel a user was removed from.
 */
package com.sydato.chat.util

import com.sydato.util.eventbus.Event

class UserRemovedFromChannelEvent(
    val channelSid: String
) : Event()
