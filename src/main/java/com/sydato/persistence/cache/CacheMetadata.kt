package com.sydato.persistence.cache

import java.io.Serializable

/**
 * Values kept beside a cache's entries (its version, when it was last checked, counters), by
 * name; stored as one object under the cache's metadata key.
 */
class CacheMetadata : Serializable {
    private val values = HashMap<String, Any>()

    fun add(key: String, value: Any) {
        values[key] = value
    }

    operator fun get(key: String): Any? {
        return values[key]
    }
}
