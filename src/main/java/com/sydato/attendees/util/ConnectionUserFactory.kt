package com.sydato.attendees.util

import com.sydato.models.Attendee
import com.sydato.models.Connection
import com.sydato.persistence.util.GlobalsUtil

/**
 * Gives, for a connection, the person the current user is connected to. The same record is given
 * on every call, so fields set on it (connection id, status) stay with the connection.
 */
class ConnectionUserFactory {

    fun getConnectionUser(connection: Connection?): Attendee? {
        return connection?.users?.firstOrNull { it != null && it != GlobalsUtil.CURRENT_USER }
    }
}
