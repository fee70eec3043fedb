/*
 * Shows a pending text message as a conversation item. The sid, text, listener registration and
 * retry all pass through to the wrapped TextMessageInProgress.
 */
package com.sydato.chat.conversation.messages

import com.sydato.chat.util.TextMessageInProgress

class OurTextMessageInProgress(private val textMessageInProgress: TextMessageInProgress) : BaseConversationItem() {
    /**
     * Nullable, so code comparing sids must allow for null.
     */
    val sid: String? get() = textMessageInProgress.sid
    val text: String get() = textMessageInProgress.text
    override val isOurs: Boolean get() = true

    fun addListener(listener: TextMessageInProgress.Listener) {
        textMessageInProgress.addListener(listener)
    }

    fun removeListener(listener: TextMessageInProgress.Listener) {
        textMessageInProgress.removeListener(listener)
    }

    fun retry() {
        textMessageInProgress.retry()
    }
}
