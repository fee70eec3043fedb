/*
 * Text message whose isOurs is fixed to true.
 */
package com.sydato.chat.conversation.messages

import com.twilio.chat.Message

class OurTextMessage(message: Message) : TextMessage(message) {
    override val isOurs: Boolean get() = true
}
