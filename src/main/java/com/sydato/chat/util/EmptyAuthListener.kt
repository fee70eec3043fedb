package com.sydato.chat.util

import com.sydato.chat.chatmanager.ChatManager
import com.twilio.chat.ChatClient

/**
 * AuthListener that ignores both the auth failure callback and the auth success callback.
 */
class EmptyAuthListener : ChatManager.AuthListener {
    override fun onAuthFailed() {

    }

    override fun onAuthSuccessful(chatClient: ChatClient) {

    }
}
