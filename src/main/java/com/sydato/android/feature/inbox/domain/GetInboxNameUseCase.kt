/*
 * Reads the guide's persisted menu items on the I/O dispatcher. It returns the name of the first
 * notifications-purpose item whose url carries this inbox id, so list order decides between
 * duplicates.
 */
package com.sydato.android.feature.inbox.domain

import android.content.Context
import android.net.Uri
import com.sydato.android.di.IoDispatcher
import com.sydato.persistence.MenuItemsPersistence
import com.sydato.persistence.Persistence
import com.sydato.persistence.guideset.guide.Guide
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

/** The name of the guide's menu item that opens this inbox (its url's "i"), or "" when none does. */
class GetInboxNameUseCase @Inject constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(inboxId: Int, guide: Guide): String = withContext(ioDispatcher) {
        // The menu items are looked up by the guide id as a Long. The result is cast on the
        // assumption that it is a MenuItemsPersistence.
        val menuItems = Persistence.MENU_ITEMS_PERSISTENCE.get(guide.guideId.toLong()) as MenuItemsPersistence
        menuItems.allItems.firstOrNull {
            // Items with a null url are skipped before parsing. The id is compared as text, so
            // inbox 42 matches "?i=42" but not "?i=042".
            it.purpose == MenuItemsPersistence.PURPOSE_NOTIFICATIONS && it.url != null
                    && Uri.parse(it.url).getQueryParameter("i") == inboxId.toString()
        }?.name ?: ""
    }
}
