package com.sydato.android.feature.inbox.data

import android.content.Context
import javax.inject.Inject

/** Where the inbox keeps its filter choice (unread only, or all) between visits. */
class InboxSharedPreferences @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences("inbox", Context.MODE_PRIVATE)

    var isFilteredByUnread: Boolean
        get() = preferences.getBoolean(KEY_FILTERED_BY_UNREAD, false)
        set(value) = preferences.edit().putBoolean(KEY_FILTERED_BY_UNREAD, value).apply()

    private companion object {
        const val KEY_FILTERED_BY_UNREAD = "filtered_by_unread"
    }
}
