/*
 * Keeps a size-bounded directory of files and evicts the ones with the oldest recorded last-used
 * time when space is needed. Files are looked up by name without extension. getFile and putFile
 * record the current time from the TimestampProvider in the MetadataPersister, which also keeps
 * the size limit across instances. On construction, if the stored limit is larger than the new
 * one, the difference is freed first and then the new limit is saved.
 */
package com.sydato.util.filelrucache

import org.apache.commons.io.FileUtils
import java.io.File

/**
 * Simple file-based LRUCache that uses the stored last-used dates of the files to identify the oldest files
 */
open class FileLRUCache(
    private val name: String,
    private val directory: File,
    val maxSizeBytes: Long,
    private val metadataPersister: MetadataPersister,
    private val timestampProvider: TimestampProvider
) {
    init {
        if (metadataPersister.maxSize > maxSizeBytes) {
            makeRoom(metadataPersister.maxSize - maxSizeBytes)
        }

        metadataPersister.maxSize = maxSizeBytes
    }

    private fun findFile(nameWithoutExtension: String): File? {
        return directory.listFiles().find { it.nameWithoutExtension == nameWithoutExtension }
    }

    private val directorySizeBytes: Long
        get() = FileUtils.sizeOfDirectory(directory)

    // Deletes the least recently used files until at least `bytes` have been freed; the
    // constructor may ask for up to the persisted limit when the cache shrank
    private fun makeRoom(bytes: Long) {
        require(bytes <= maxOf(maxSizeBytes, metadataPersister.maxSize)) {
            "makeRoom(bytes: Long) can't be called with bytes > the cache's limit!"
        }

        // Skips eviction when the free space already exceeds bytes: with a limit of 100, a request
        // of 30 and 60 in use, 70 > 60, so nothing is deleted.
        if (maxSizeBytes - bytes > directorySizeBytes) return

        val files = ArrayList<File>()
        files.addAll(directory.listFiles())

        if (files.count() > 1) {
            // Files with smaller last-used times come first and are deleted first.
            files.sortBy { metadataPersister.getLastUsed(it.nameWithoutExtension) }
        }

        val filesToDelete = ArrayList<File>()
        var sizeToFree = bytes
        // Takes files in that order until their lengths add up to bytes, so the last file taken
        // may free more than asked.
        for (file in files) {
            sizeToFree -= file.length()
            filesToDelete.add(file)

            if (sizeToFree <= 0) break
        }

        for (file in filesToDelete) file.delete()
    }

    private fun removeFile(name: String) = findFile(name)?.delete()

    fun getFile(nameWithoutExtension: String): File? {
        if (!hasFile(nameWithoutExtension)) {
            return null
        }

        metadataPersister.setLastUsed(nameWithoutExtension, timestampProvider.getCurrentTimeMillis())
        return findFile(nameWithoutExtension)
    }

    fun hasFile(nameWithoutExtension: String) = findFile(nameWithoutExtension)?.exists() ?: false

    fun putFile(name: String, file: File) {
        // A file larger than the whole cache is not stored and no error is raised.
        if (file.length() > maxSizeBytes) return

        // Removes any earlier copy first, so its size is not counted and copyTo does not find an
        // existing target.
        if (hasFile(name)) removeFile(name)

        makeRoom(file.length())
        file.copyTo(File(directory, name))
        metadataPersister.setLastUsed(name, timestampProvider.getCurrentTimeMillis())
    }
}
