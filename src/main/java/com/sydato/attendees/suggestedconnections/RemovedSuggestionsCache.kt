/*
 * Remembers which suggested users were hidden, as legacy user ids in one string set kept in
 * SharedPreferences, so they stay hidden when the carousel is rebuilt.
 */
package com.sydato.attendees.suggestedconnections

import android.content.Context
import android.content.SharedPreferences
import com.sydato.models.User
import com.sydato.persistence.guideset.guide.Guide

class RemovedSuggestionsCache(
    context: Context,
    currentGuide: Guide,
    currentUser: User
) {
    /**
     * One preferences file per guide product identifier and user id, so hides made in one guide or
     * account never show up in another.
     */
    private val preferenceStoreKey = "removedsuggestions:${currentGuide.productIdentifier}:${currentUser.id}"
    private val preferenceKey = "set"
    private val preferences: SharedPreferences = context.getSharedPreferences(preferenceStoreKey, Context.MODE_PRIVATE)

    fun addToRemovedSuggestions(removedSuggestionUser: User) {
        // Copy the stored set, since the instance returned by SharedPreferences must not be modified
        val cachedSet = preferences.getStringSet(preferenceKey, null)?.toMutableSet()
        if(cachedSet != null){
            cachedSet.add(removedSuggestionUser.legacyUserId)
            preferences.edit().putStringSet(preferenceKey, cachedSet).apply()
        } else {
            preferences.edit().putStringSet(preferenceKey, setOf(removedSuggestionUser.legacyUserId)).apply()
        }
    }

    /**
     * Null until the first hide is stored.
     */
    fun getRemovedSuggestions(): Set<String>? {
        return preferences.getStringSet(preferenceKey, null)
    }
}
