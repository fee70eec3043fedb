package com.sydato.android.controller.analytics

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The app's one store of the analytics properties that go with every event
 * (DataStorePreferenceAPIImpl).
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "analytics")
