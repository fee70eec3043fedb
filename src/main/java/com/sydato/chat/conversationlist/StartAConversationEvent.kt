package com.sydato.chat.conversationlist

import com.sydato.util.eventbus.Event

/**
 * Posted from the empty conversation list when the user asks to start a conversation.
 */
class StartAConversationEvent : Event()
