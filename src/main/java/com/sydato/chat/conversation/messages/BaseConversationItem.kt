package com.sydato.chat.conversation.messages

/**
 * One row of the conversation list: a fetched message or a message still being sent. isOurs puts
 * it on the current user's side and decides where the other side's avatar shows.
 */
abstract class BaseConversationItem {
    abstract val isOurs: Boolean
}
