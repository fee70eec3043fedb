/*
 * Implements the preference operations over the context's DataStore. Each write runs inside one
 * edit transaction, and reads take the first emitted snapshot of the data flow.
 */
package com.sydato.android.controller.analytics

import android.content.Context

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

import kotlinx.coroutines.flow.first

class DataStorePreferenceAPIImpl(context: Context) : DataStorePreferenceAPI {

    private val dataStore = context.dataStore

    override suspend fun <T> putPreference(key: Preferences.Key<T>, value: T) {
        dataStore.edit { preferences ->
            preferences[key] = value
        }
    }

    override suspend fun <T> putPreferenceOnce(key: Preferences.Key<T>, value: T) {
        dataStore.edit { preferences ->
            if (!preferences.contains(key)) {
                preferences[key] = value
            }
        }
    }

    override suspend fun getAllPreferences(): Map<String, Any> {
        // Keys are mapped to their string names, so a key named "count" appears as "count" with
        // its stored value.
        return dataStore.data.first().toPreferences().asMap().mapKeys { it.key.name }
    }

    override suspend fun <T> removePreference(key: Preferences.Key<T>) {
        dataStore.edit { preferences ->
            preferences.remove(key)
        }
    }

    override suspend fun clearAllPreference() {
        dataStore.edit { preferences ->
            preferences.clear()
        }
    }
}
