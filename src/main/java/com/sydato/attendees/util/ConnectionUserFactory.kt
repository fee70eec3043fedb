package com.sydato.attendees.util

import com.sydato.models.Attendee
import com.sydato.models.Connection

/**
 * Gives, for a connection, the person the current user is connected to. The same record is given
 * on every call, so fields set on it (connection id, status, guide name) stay with the connection.
 */
class ConnectionUserFactory {

    fun getConnectionUser(connection: Connection?): Attendee? {
        return connection?.user
    }
}
