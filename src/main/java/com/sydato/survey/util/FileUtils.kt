package com.sydato.survey.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * The file behind a picked media item, for uploading it. A file uri names it already; a content
 * uri's content is copied into the app's cache, under the item's display name, and that copy is the
 * file.
 */
object FileUtils {
    fun getPath(context: Context, uri: Uri): String {
        if (uri.scheme == null || uri.scheme == "file") {
            return uri.path!!
        }
        val name = File(displayName(context, uri)).name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "upload"
        val file = File(File(context.cacheDir, "survey-uploads").apply { mkdirs() }, name)
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file.path
    }

    private fun displayName(context: Context, uri: Uri): String {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) {
                return it.getString(0)
            }
        }
        return uri.lastPathSegment ?: "upload"
    }
}
