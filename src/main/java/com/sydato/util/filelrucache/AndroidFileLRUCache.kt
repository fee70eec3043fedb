/*
 * Binds the file cache to Android storage: files go into a subdirectory of the app's cache dir
 * named after the cache, while last-used times and the size limit go into SharedPreferences under
 * the same name.
 */
package com.sydato.util.filelrucache

import android.content.Context
import java.io.File

class AndroidFileLRUCache(context: Context, name: String, maxSizeBytes: Long) : FileLRUCache(
    name = name,
    directory = getDirectory(context, name),
    maxSizeBytes = maxSizeBytes,
    metadataPersister = SharedPreferencesMetadataPersister(context, name),
    timestampProvider = JodaTimestampProvider()
) {
    companion object {
        /**
         * Returns the existing directory, throws if a plain file already has that name, and
         * otherwise creates it with mkdir, which makes only the last path level.
         */
        fun getDirectory(context: Context, name: String): File {
            val directory = File(context.cacheDir, name)
            when {
                directory.exists() && directory.isDirectory -> return directory
                directory.exists() -> throw RuntimeException("File already exists but isn't a directory! Name: $name")
                else -> directory.mkdir()
            }
            return directory
        }
    }
}
