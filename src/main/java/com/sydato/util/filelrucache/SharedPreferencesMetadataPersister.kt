/*
 * Stores cache metadata in a private SharedPreferences file named after the cache, with one long
 * per file under a prefixed key and one long for the size limit. Missing entries read as 0, and
 * writes use apply, so they are saved in the background.
 */
package com.sydato.util.filelrucache

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesMetadataPersister(context: Context, name: String) : MetadataPersister(name) {
    private val sharedPreferences = context.getSharedPreferences("${name}_metadata", Context.MODE_PRIVATE)
    private val maxSizeKey = "MAX_SIZE"
    private fun makeKey(fileName: String) = "lastUsed_$fileName"

    override fun getLastUsed(fileName: String): Long {
        return sharedPreferences.getLong(makeKey(fileName), 0L)
    }

    override fun setLastUsed(fileName: String, time: Long) {
        sharedPreferences.edit().putLong(makeKey(fileName), time).apply()
    }

    override var maxSize: Long
        get() = sharedPreferences.getLong(maxSizeKey, 0L)
        set(value) { sharedPreferences.edit().putLong(maxSizeKey, value).apply() }
}
