package com.sydato.attendees.cache

import android.content.Context
import com.sydato.models.Invitation
import com.sydato.persistence.cache.GeneralCache

/**
 * The connection invitations the current user (named by their legacy id) sent or received, keyed
 * by invitation id.
 */
class InvitationCache(context: Context, private val userId: String?) :
    GeneralCache<Invitation>(context, DB_NAME + "_user_" + userId) {

    val invitations: MutableList<Invitation>
        get() = readAll().toMutableList()

    /**
     * Invitations whose invitee is the current user.
     */
    val numInboundInvitations: Int
        get() = readAll().count { it.invitee?.legacyUserId == userId }

    fun removeInvitation(invitationId: Long): Boolean = delete(KEY_PREFIX + invitationId)

    override fun generateKey(invitation: Invitation): String = KEY_PREFIX + invitation.id

    companion object {
        const val DB_NAME = "invitations"
        private const val KEY_PREFIX = "invitation_id:"
    }
}
