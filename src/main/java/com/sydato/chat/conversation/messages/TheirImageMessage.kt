/*
 * Image message from another author, so isOurs is false.
 */
package com.sydato.chat.conversation.messages

import com.twilio.chat.Message

class TheirImageMessage(message: Message) : ImageMessage(message) {
    override val isOurs: Boolean get() = false
}
