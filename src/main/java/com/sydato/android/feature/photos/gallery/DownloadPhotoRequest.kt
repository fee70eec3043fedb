/*
 * Pairs an optional album photo with an optional bitmap for download callbacks.
 */
package com.sydato.android.feature.photos.gallery

import android.graphics.Bitmap
import com.sydato.models.AlbumPhoto

data class DownloadPhotoRequest(val photo: AlbumPhoto?, val bitmap: Bitmap?)
