package com.sydato.persistence.cache

import android.content.Context

import com.sydato.models.AlbumPhoto

/**
 * The photos of one guide album as last loaded from the server, keyed by photo id, with when the
 * album was last checked.
 */
class AlbumPhotoCache(context: Context?, albumId: Int) :
    GeneralCache<AlbumPhoto>(context!!, DB_NAME + "_" + albumId) {

    override fun generateKey(photo: AlbumPhoto): String {
        return photo.id.toString()
    }

    fun getPhoto(photoId: Int): AlbumPhoto? {
        return read(photoId.toString())
    }

    /** The cached photos; with sorted, the most recently uploaded first. */
    fun getPhotos(sorted: Boolean): MutableList<AlbumPhoto> {
        val photos = readAll().toMutableList()
        if (sorted) {
            photos.sortByDescending { it.uploaded }
        }
        return photos
    }

    /**
     * Keeps the album's photos as the server gave them: with replace, in place of what the cache
     * held (a photo deleted on the server leaves the cache too); the check time is stamped.
     */
    fun updateCache(photos: List<AlbumPhoto>, replace: Boolean) {
        if (replace) {
            deleteAll(true)
        }
        write(photos)
        updateLastTimeChecked()
    }

    companion object {
        private const val DB_NAME = "album_photos"
    }
}
