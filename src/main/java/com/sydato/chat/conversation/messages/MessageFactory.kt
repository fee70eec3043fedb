/*
 * Picks one of four wrappers: attached media decides image versus text, and an author equal to
 * ourIdentity decides ours versus theirs.
 */
package com.sydato.chat.conversation.messages

import com.twilio.chat.Message

class MessageFactory(private val ourIdentity: String) {
    private fun isUs(message: Message) = message.author == ourIdentity

    fun createMessage(message: Message): BaseMessage {
        return if (message.hasMedia()) {
            if (isUs(message)) OurImageMessage(message) else TheirImageMessage(message)
        } else {
            if (isUs(message)) OurTextMessage(message) else TheirTextMessage(message)
        }
    }
}
