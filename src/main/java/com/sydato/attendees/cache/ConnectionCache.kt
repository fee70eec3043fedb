package com.sydato.attendees.cache

import android.content.Context
import com.sydato.models.Connection
import com.sydato.persistence.cache.GeneralCache

/**
 * The current user's connections (the user named by their legacy id), keyed by connection id.
 */
class ConnectionCache(context: Context, userId: String?) :
    GeneralCache<Connection>(context, DB_NAME + "_user_" + userId) {

    val connections: List<Connection>
        get() = readAll()

    fun removeConnection(connectionId: Long): Boolean = delete(KEY_PREFIX + connectionId)

    override fun generateKey(connection: Connection): String = KEY_PREFIX + connection.id

    companion object {
        const val DB_NAME = "connections"
        private const val KEY_PREFIX = "connection_id:"
    }
}
