package com.sydato.chat.chatmanager

/**
 * Keeps the chat access token between runs of the app.
 */
interface ChatManagerPersister {
    fun clearToken()
    fun getToken(): String
    fun hasToken(): Boolean
    fun saveToken(token: String)
}
