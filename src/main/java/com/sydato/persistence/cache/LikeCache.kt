package com.sydato.persistence.cache

import android.content.Context

import com.sydato.models.AlbumPhoto
import com.sydato.models.Like
import com.sydato.models.NaturalKey
import com.sydato.persistence.util.GlobalsUtil

/**
 * The signed-in user's likes as last fetched from the server, one for each liked or unliked
 * object, keyed by its content type and id.
 */
class LikeCache(context: Context, userId: Int) :
    UserSpecificCache<Like>(context, DB_NAME, userId, null) {

    override fun generateKey(like: Like): String {
        return key(like.contentTypeString, like.objectId)
    }

    /** The user's like of an album photo, or null when the user never liked it. */
    fun getLike(photo: AlbumPhoto): Like? {
        return read(key(NaturalKey.sContentTypeMap[NaturalKey.ContentType.ALBUM_PHOTO], photo.id.toLong()))
    }

    companion object {
        const val DB_NAME = "likes"

        private fun key(contentType: String?, objectId: Long): String {
            return "$contentType:$objectId"
        }

        /** Null when no one is signed in. */
        @JvmStatic
        fun getLikeCacheForCurrentUser(context: Context?): LikeCache? {
            val user = GlobalsUtil.CURRENT_USER ?: return null
            return context?.let { LikeCache(it, user.id) }
        }
    }
}
