package com.sydato.persistence.cache

import android.content.Context

/**
 * A cache of one signed-in user: each user gets their own book, named after the cache and the
 * user id (and the suffix, when given).
 */
abstract class UserSpecificCache<T>(context: Context, dbName: String, userId: Int, suffix: String?) :
    GeneralCache<T>(context, getUserDbName(dbName, userId, suffix)) {
    companion object {
        private fun getUserDbName(dbName: String, userId: Int, suffix: String?): String {
            val name = dbName + "_user_" + userId
            return if (suffix.isNullOrEmpty()) name else name + "_" + suffix
        }
    }
}
