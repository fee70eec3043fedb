/*
 * Reads the inbox's saved unread-only filter flag from InboxSharedPreferences, switching to the
 * injected IO dispatcher so the preferences read runs off the caller's thread.
 */
package com.sydato.android.feature.inbox.domain

import com.sydato.android.di.IoDispatcher
import com.sydato.android.feature.inbox.data.InboxSharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetIsFilteredByUnreadUseCase @Inject constructor(
    private val sharedPrefs: InboxSharedPreferences,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(): Boolean = withContext(ioDispatcher) { sharedPrefs.isFilteredByUnread }
}
