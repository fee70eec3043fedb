package com.sydato.persistence.cache

import android.content.Context

import com.sydato.models.AlbumPhoto
import com.sydato.models.NaturalKey
import com.sydato.models.WhoLiked
import com.sydato.models.feed.Photo
import com.sydato.models.feed.card.Posting

/**
 * Who likes each post or photo of a guide, as last fetched, keyed by the object's content type and
 * id, with when each object's likers were last fetched.
 */
class WhoLikedCache(context: Context, guideProductIdentifier: String?) :
    GuideSpecificCache<WhoLiked>(context, DB_NAME, guideProductIdentifier ?: "", null) {

    override fun generateKey(whoLiked: WhoLiked): String {
        return key(whoLiked.contentType, whoLiked.objectId)
    }

    /** The cached likers of a post, photo or album photo; null when never fetched. */
    fun getWhoHasLiked(likeable: Any?): WhoLiked? {
        val id = when (likeable) {
            is Posting -> likeable.id
            is Photo -> likeable.id
            is AlbumPhoto -> likeable.id
            else -> return null
        }
        return read(key(NaturalKey.getContentTypeForObject(likeable), id))
    }

    fun updateLastTimeChecked(objectId: Int) {
        writeMetadata(CHECKED_KEY + objectId, System.currentTimeMillis())
    }

    /** When the object's likers were last fetched, in milliseconds; 0 when never. */
    fun getLastTimeChecked(objectId: Int): Long {
        val time = readMetadata(CHECKED_KEY + objectId)
        return if (time is Long) time else 0L
    }

    companion object {
        private const val DB_NAME = "who_liked"
        private const val CHECKED_KEY = "checked_ms:"

        private fun key(contentType: NaturalKey.ContentType?, objectId: Int): String {
            return "$contentType:$objectId"
        }
    }
}
