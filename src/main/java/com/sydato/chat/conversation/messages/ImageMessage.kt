/*
 * Image message wrapper that reads its dimensions from the message's JSON attributes and exposes
 * the attached media.
 */
package com.sydato.chat.conversation.messages

import com.twilio.chat.Message

abstract class ImageMessage(message: Message) : BaseMessage(message) {
    val width: Int
    val height: Int
    val media: Message.Media get() = message.media

    init {
        // Without an "image" attribute, both width and height are set to -1.
        if (!message.attributes.has("image")) {
            height = -1
            width = -1
        } else {
            val attributes = message.attributes.getJSONObject("image")
            height = attributes.getInt("height")
            width = attributes.getInt("width")
        }
    }
}
