package com.sydato.util

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException
import org.apache.commons.io.IOUtils

/**
 * Temporary files in the app's cache folder, and files behind content uris.
 */
object FileUtils {

    /**
     * A new empty file in the cache folder, named prefix + a unique part + "." + extension.
     */
    @JvmStatic
    fun createTempFile(context: Context, prefix: String = "temp", extension: String = "tmp"): File {
        return File.createTempFile(prefix, ".$extension", context.cacheDir)
    }

    /**
     * A new empty JPEG file in the cache folder, for an image that is about to be written.
     */
    @JvmStatic
    fun createTempImage(context: Context): File {
        return createTempFile(context, "image", "jpg")
    }

    /**
     * The file behind uri: the file itself for a file uri, otherwise a copy of the content in a
     * temporary file. Null for a null uri or content that cannot be read.
     */
    @JvmStatic
    fun getFile(context: Context, uri: Uri?): File? {
        if (uri == null) {
            return null
        }
        if (uri.scheme == "file") {
            return File(uri.path!!)
        }
        val input = try {
            context.contentResolver.openInputStream(uri)
        } catch (e: IOException) {
            null
        } ?: return null
        val file = createTempFile(context)
        try {
            input.use { source -> file.outputStream().use { IOUtils.copy(source, it) } }
        } catch (e: IOException) {
            file.delete()
            return null
        }
        return file
    }
}
