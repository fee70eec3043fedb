/*
 * Adapts the Twilio channel-fetch callback to a listener, forwarding only a successful result to
 * onChannelFetched.
 */
package com.sydato.chat.conversation

import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel

class ChannelFetcher(private val listener: Listener) : CallbackListener<Channel>() {

    interface Listener {
        fun onChannelFetched(channel: Channel)
    }

    override fun onSuccess(channel: Channel) {
        listener.onChannelFetched(channel)
    }
}
