package com.sydato.attendees.cache

import android.content.Context
import com.sydato.attendees.suggestedconnections.SuggestedConnection
import com.sydato.persistence.cache.GuideSpecificCache

/**
 * The connections suggested to the current user (named by their legacy id) in one guide, keyed by
 * the suggested user's id.
 */
class SuggestedConnectionCache(context: Context, guideProductIdentifier: String, userId: String?) :
    GuideSpecificCache<SuggestedConnection>(context, DB_NAME, guideProductIdentifier, userId) {

    val suggestedConnections: List<SuggestedConnection>?
        get() = readAll()

    override fun generateKey(suggestedConnection: SuggestedConnection): String =
        KEY_PREFIX + suggestedConnection.user.id

    companion object {
        const val DB_NAME = "suggested_connections"
        private const val KEY_PREFIX = "user_id:"
    }
}
