package com.sydato.util.filelrucache

/**
 * The current time, in milliseconds since the epoch.
 */
interface TimestampProvider {
    fun getCurrentTimeMillis(): Long
}
