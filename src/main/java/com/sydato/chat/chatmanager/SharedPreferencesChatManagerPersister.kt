/*
 * Keeps the chat token as one string in a private SharedPreferences file; save, read, check and
 * clear all use the same key.
 */
package com.sydato.chat.chatmanager

import android.content.Context
import androidx.core.content.edit

class SharedPreferencesChatManagerPersister(context: Context): ChatManagerPersister {
    private val sharedPreferences = context.getSharedPreferences("CHAT_MANAGER", Context.MODE_PRIVATE)
    private val tokenKey = "token"

    override fun clearToken() {
        sharedPreferences.edit().remove(tokenKey).apply()
    }

    override fun getToken(): String {
        // An absent token reads back as an empty string; hasToken tells that case apart from a
        // stored token.
        return sharedPreferences.getString(tokenKey, "")!!
    }

    override fun hasToken(): Boolean {
        return sharedPreferences.contains(tokenKey)
    }

    override fun saveToken(token: String) {
        sharedPreferences.edit {
            putString(tokenKey, token)
        }
    }
}
