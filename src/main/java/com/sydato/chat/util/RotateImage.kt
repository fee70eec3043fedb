/*
 * Rewrites an image file in place so that its pixels match an EXIF orientation code. The code
 * selects a matrix of rotations and mirror flips. The image is then decoded, redrawn through that
 * matrix with filtering, and compressed back over the same file at quality 100, in a format chosen
 * from the file extension.
 */
package com.sydato.chat.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface

import java.io.File
import java.io.FileOutputStream

fun rotateImage(file: File, orientation: Int) {
    val matrix = Matrix()
    when (orientation) {
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
            matrix.setScale(-1f, 1f);
        }
        ExifInterface.ORIENTATION_ROTATE_180 -> {
            matrix.setRotate(180f);
        }
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
            matrix.setRotate(180f);
            matrix.postScale(-1f, 1f);
        }
        ExifInterface.ORIENTATION_TRANSPOSE -> {
            matrix.setRotate(90f);
            matrix.postScale(-1f, 1f);
        }
        ExifInterface.ORIENTATION_ROTATE_90 -> {
            matrix.setRotate(90f);
        }
        ExifInterface.ORIENTATION_TRANSVERSE -> {
            matrix.setRotate(-90f);
            matrix.postScale(-1f, 1f);
        }
        ExifInterface.ORIENTATION_ROTATE_270 -> {
            matrix.setRotate(-90f);
        }
        // Normal orientation needs no change, so the file is left untouched. Any code not listed
        // above falls through with an identity matrix, and the file is re-encoded unchanged.
        ExifInterface.ORIENTATION_NORMAL -> {
            return
        }
    }

    val bitmap = BitmapFactory.decodeFile(file.absolutePath)

    val rotatedBitmap = Bitmap.createBitmap(
        bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

    // The extension is compared in lowercase, so IMG.PNG is written as PNG, and any unrecognised
    // extension is written as JPEG.
    val format = when (file.extension.lowercase()) {
        "png" -> Bitmap.CompressFormat.PNG
        "jpg", "jpeg" -> Bitmap.CompressFormat.JPEG
        "webp" -> Bitmap.CompressFormat.WEBP
        else -> Bitmap.CompressFormat.JPEG
    }

    // The file is truncated and overwritten with the redrawn bitmap, and the source bitmap is
    // recycled only after that write.
    FileOutputStream(file).use { rotatedBitmap.compress(format, 100, it) }
    bitmap.recycle()
}
