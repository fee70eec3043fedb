/*
 * Image message whose isOurs is fixed to true.
 */
package com.sydato.chat.conversation.messages

import com.twilio.chat.Message

class OurImageMessage(message: Message) : ImageMessage(message) {
    override val isOurs: Boolean get() = true
}
