/*
 * Defines the storage contract for per-file last-used times and the cache's size limit.
 */
package com.sydato.util.filelrucache

abstract class MetadataPersister(protected val cacheName: String) {
    abstract fun getLastUsed(fileName: String): Long
    abstract fun setLastUsed(fileName: String, time: Long)

    abstract var maxSize: Long
}
