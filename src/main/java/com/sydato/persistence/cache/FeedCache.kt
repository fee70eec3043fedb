package com.sydato.persistence.cache

import android.content.Context

import com.sydato.models.feed.card.FeedCard
import com.sydato.models.feed.card.Post

/**
 * The cards of a guide's activity feed as last loaded, in feed order, keyed by card hash, with
 * when each post's comments were last fetched.
 */
open class FeedCache protected constructor(context: Context, guideProductIdentifier: String, suffix: String?) :
    GuideSpecificCache<FeedCard>(context, DB_NAME, guideProductIdentifier, suffix) {

    constructor(context: Context, guideProductIdentifier: String) : this(context, guideProductIdentifier, null)

    override fun generateKey(card: FeedCard): String {
        return card.cardHash
    }

    fun getCards(): List<FeedCard> {
        return readAll()
    }

    /** Keeps the cards of the list (a session's discussion hands its cards over as a wider list). */
    fun writeList(cards: List<*>): Boolean {
        return write(cards.filterIsInstance<FeedCard>())
    }

    /** The post that holds the photo, or null when no cached post does. */
    fun getPosting(photoId: Long): FeedCard? {
        for (card in readAll()) {
            if (card is Post && card.photo != null && card.photo.id.toLong() == photoId) {
                return card
            }
        }
        return null
    }

    fun updateLastTimeCommentsUpdated(postId: Int) {
        writeMetadata(COMMENTS_UPDATED_KEY + postId, System.currentTimeMillis())
    }

    /** When the post's comments were last fetched, in milliseconds; 0 when never. */
    fun getLastTimeCommentsUpdated(postId: Int): Long {
        val time = readMetadata(COMMENTS_UPDATED_KEY + postId)
        return if (time is Long) time else 0L
    }

    companion object {
        private const val DB_NAME = "feed"
        private const val COMMENTS_UPDATED_KEY = "comments_updated_ms:"
    }
}
