package com.sydato.attendees.util

import com.sydato.models.Attendee
import com.sydato.models.Connection
import com.sydato.models.Invitation
import com.sydato.models.User

/**
 * Finds one person in the lists that a networking fetch returns, by legacy user id.
 */
object NetworkingUtil {

    private val connectionUserFactory = ConnectionUserFactory()

    /**
     * The connected person with this legacy id, or null when there is no such connection.
     */
    @JvmStatic
    fun getConnectionUser(connections: List<Connection>, legacyUserId: String?): User? {
        for (connection in connections) {
            val connectionUser = connectionUserFactory.getConnectionUser(connection)
            if (connectionUser != null && connectionUser.legacyUserId == legacyUserId) {
                return connectionUser
            }
        }
        return null
    }

    /**
     * The other party of an invitation (the inviter or the invitee) with this legacy id, or null.
     */
    @JvmStatic
    fun getInvitationUser(invitations: List<Invitation>, legacyUserId: String?): User? {
        for (invitation in invitations) {
            if (invitation.inviter != null && invitation.inviter.legacyUserId == legacyUserId) {
                return invitation.inviter
            }
            if (invitation.invitee != null && invitation.invitee.legacyUserId == legacyUserId) {
                return invitation.invitee
            }
        }
        return null
    }

    /**
     * The attendee who is this user (same legacy id), or null when the user is not in the list.
     */
    @JvmStatic
    fun getMatchingAttendee(attendees: List<Attendee>, user: User): Attendee? {
        return attendees.firstOrNull { it.legacyUserId == user.legacyUserId }
    }
}
