/*
 * Declares suspending operations to set, set-if-absent, read all, remove and clear typed entries
 * in a preferences store.
 */
package com.sydato.android.controller.analytics

import androidx.datastore.preferences.core.Preferences

interface DataStorePreferenceAPI {
    suspend fun <T> putPreference(key: Preferences.Key<T>, value: T)
    /**
     * Keeps any value already stored under the key.
     */
    suspend fun <T> putPreferenceOnce(key: Preferences.Key<T>, value: T)
    suspend fun getAllPreferences(): Map<String, Any>
    suspend fun <T> removePreference(key: Preferences.Key<T>)
    suspend fun clearAllPreference()
}
