/*
 * PaperCache base that stores its book in the cache directory under the app data path, resolved in
 * the companion because the superclass call needs the path first.
 */
package com.sydato.persistence.cache

import android.content.Context

import com.sydato.util.FileUtil

abstract class GeneralCache<T>(context: Context, dbName: String) :
    PaperCache<T>(context, dbName, getCacheLocationPath(context)) {
    companion object {
        private const val CACHE_DIRECTORY = "cache"
        private fun getCacheLocationPath(context: Context): String {
            return FileUtil.getAppDataPath(context, CACHE_DIRECTORY)
        }
    }
}
