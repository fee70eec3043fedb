package com.sydato.persistence.cache

import android.content.Context

/**
 * A cache of one guide: each guide gets its own book, named after the cache and the guide's
 * product identifier (and the suffix, when given).
 */
abstract class GuideSpecificCache<T>(
    context: Context,
    dbName: String,
    guideProductIdentifier: String,
    suffix: String?
) : GeneralCache<T>(context, getGuideDbName(dbName, guideProductIdentifier, suffix)) {
    companion object {
        private fun getGuideDbName(dbName: String, guideProductIdentifier: String, suffix: String?): String {
            val name = dbName + "_" + guideProductIdentifier
            return if (suffix.isNullOrEmpty()) name else name + "_" + suffix
        }
    }
}
