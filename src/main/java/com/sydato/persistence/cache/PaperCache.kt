/*
 * Keeps a keyed collection of items in one Paper book. All items live in a single LinkedHashMap
 * under a data key, the map's size is stored under a second key, and a CacheMetadata object is
 * kept under a third. Every write or delete reads the whole map, changes it, then writes both the
 * map and its size back. Subclasses supply generateKey, which decides when two items are the same
 * entry. deleteAll destroys the book and can write back the metadata saved beforehand.
 */
package com.sydato.persistence.cache

import android.content.Context

import io.paperdb.Book
import io.paperdb.Paper

abstract class PaperCache<T> protected constructor(context: Context, dbName: String?, cacheLocationPath: String?) {

    @JvmField
    protected var context: Context
    private val db: Book
    /**
     * Reads and rewrites the map once for the whole list instead of once per item.
     */
    private fun deleteList(list: List<T>): Boolean {
        val data = dataMap
        for (`object` in list) {
            data.remove(generateKey(`object`))
        }
        return writeDataMap(data)
    }

    protected abstract fun generateKey(`object`: T): String
    private fun destroy() {
        db.destroy()
    }

    /**
     * Reads from disk on each access; a book with no data yields a fresh empty map, so reads
     * return null or an empty list.
     */
    private val dataMap: LinkedHashMap<String, T>
        get() {
            var result = db.read<LinkedHashMap<String, T>>(DATA_KEY)
            if (result == null) {
                result = LinkedHashMap()
            }
            return result
        }

    /**
     * The size is stored beside the map so count() can answer without loading every item; always
     * returns true.
     */
    private fun writeDataMap(newMap: LinkedHashMap<String, T>): Boolean {
        db.write(DATA_KEY, newMap)
        db.write(SIZE_KEY, newMap.size)
        return true
    }

    private fun writeList(list: List<T>): Boolean {
        val data = dataMap
        for (`object` in list) {
            // Items sharing a generated key overwrite each other, so the last one in the list
            // wins.
            data[generateKey(`object`)] = `object`
        }
        return writeDataMap(data)
    }

    fun count(): Int {
        // Gives 0 when nothing has been written yet or after the book is destroyed.
        return db.read<Int>(SIZE_KEY) ?: 0
    }

    fun delete(item: T): Boolean {
        return delete(generateKey(item))
    }

    fun delete(items: List<T>): Boolean {
        return deleteList(items)
    }

    fun deleteAll(): Boolean {
        return deleteAll(false)
    }

    open fun deleteAll(retainMetadata: Boolean): Boolean {
        if (retainMetadata) {
            // Metadata is read before destroy() because destroying the book removes it.
            val metdata = if (db.contains(METADATA_KEY)) db.read<CacheMetadata>(
                METADATA_KEY
            ) else null
            destroy()
            if (metdata != null) {
                db.write(METADATA_KEY, metdata)
            }
        } else {
            destroy()
        }
        return true
    }

    fun delete(key: String?): Boolean {
        // Removing a key that is absent still rewrites the map and its size.
        val data = dataMap
        data.remove(key)
        return writeDataMap(data)
    }

    val lastTimeChecked: Long
        get() {
            val lastUpdateCheckMs =
                readMetadata(LAST_UPDATE_CHECK_KEY)
            // A missing or non-Long value gives 0, meaning never checked.
            return if (lastUpdateCheckMs is Long) lastUpdateCheckMs else 0L
        }

    /**
     * Loads the whole map to return a single entry.
     */
    fun read(key: String?): T? {
        return dataMap[key]
    }

    fun readAll(): List<T> {
        // Copies the values into a new list, so changing the result does not touch the cache.
        return ArrayList(
            dataMap
                .values
        )
    }

    fun readMetadata(key: String?): Any? {
        if (key == null) return null
        if (db.contains(METADATA_KEY)) {
            val metadata = db.read<CacheMetadata>(METADATA_KEY)
            if (metadata != null) {
                return metadata[key]
            }
        }
        return null
    }

    fun updateLastTimeChecked() {
        writeMetadata(LAST_UPDATE_CHECK_KEY, System.currentTimeMillis())
    }

    fun write(item: T): Boolean {
        val data = dataMap
        data[generateKey(item)] = item
        return writeDataMap(data)
    }

    fun write(items: List<T>): Boolean {
        return writeList(items)
    }

    fun writeMetadata(key: String?, value: Any?): Boolean {
        // A null key or value returns false without touching the book.
        if (key == null || value == null) return false
        var metadata: CacheMetadata?
        if (!db.contains(METADATA_KEY)) {
            metadata = CacheMetadata()
            db.write(METADATA_KEY, metadata)
        } else {
            metadata = db.read(METADATA_KEY)
        }
        if (metadata != null) {
            metadata!!.add(key, value)
        }
        db.write(METADATA_KEY, metadata)
        return true
    }

    companion object {
        private const val DATA_KEY = "__DATA__"
        private const val SIZE_KEY = "__SIZE__"
        private const val METADATA_KEY = "__METADATA__"
        protected const val LAST_UPDATE_CHECK_KEY = "last_update_check_ms"
        @JvmStatic
        fun initPaper(context: Context?) {
            Paper.init(context)
        }
    }

    /**
     * The book is opened at construction, at cacheLocationPath under dbName.
     */
    init {
        this.context = context
        db = Paper.bookOn(cacheLocationPath, dbName)
    }
}
