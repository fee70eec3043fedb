package com.sydato.android.schedule.adhoc.util

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.sydato.android.parsing.MeetingInvitationDeserializer
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MeetingInvitation
import com.sydato.persistence.MeetingInvitationDao

/**
 * Reads meeting invitations from JSON and syncs the stored invitations of one meeting with a new
 * list. The sync loads the stored rows for that meetingId into a map keyed by id. Each incoming
 * invitation is updated if its id is in the map, and inserted if not. Ids still left in the map at
 * the end are deleted.
 */
class MeetingInvitationUtil {

    companion object {
        fun deserializeInvitationList(
            array: JsonArray?,
            jsonDeserializationContext: JsonDeserializationContext
        ): List<MeetingInvitation> {
            if (array == null) {
                // A missing array gives an empty list, not an exception.
                return emptyList()
            }

            val meetingInvitationList: MutableList<MeetingInvitation> = ArrayList()

            for (element in array) {
                // A new MeetingInvitationDeserializer is built for each element, and every result
                // is added as it comes.
                val invitation = MeetingInvitationDeserializer().deserialize(
                    element,
                    MeetingInvitation::class.java,
                    jsonDeserializationContext
                )
                meetingInvitationList.add(invitation)
            }

            return meetingInvitationList
        }

        fun guestIdsFromMeetingInvitations(invitations: List<MeetingInvitation>): LongArray {
            // Each guestId is narrowed to Int before being widened again, so only its low 32 bits
            // are kept.
            val guestIds = invitations.map { it.guestId.toInt().toLong() }
            return guestIds.toLongArray()
        }

        fun saveMeetingInvitationsAndClear(
            context: Context,
            invitations: List<MeetingInvitation>?
        ) {
            // The meetingId of the first invitation is used for the whole list. A null or empty
            // list does nothing, so this overload never clears a meeting's stored invitations.
            if (invitations != null && invitations.isNotEmpty()) {
                saveMeetingInvitationsAndClear(context, invitations.first().meetingId, invitations)
            }
        }

        fun saveMeetingInvitationsAndClear(
            context: Context, meetingId: Int?,
            invitations: List<MeetingInvitation>?
        ) {
            // With no meetingId nothing is touched. A null invitations list with a meetingId
            // deletes every stored invitation of that meeting.
            if (meetingId == null) {
                return
            }

            val dao = GuidebookDatabase(context).newAppSession().meetingInvitationDao
            val query = dao.queryBuilder()
                .where(MeetingInvitationDao.Properties.MeetingId.eq(meetingId))
                .build()

            val originalInvitations = query.list()
            val originalInvitationIdToObjectMap = LinkedHashMap<Long, MeetingInvitation?>()
            for (invitation in originalInvitations) {
                originalInvitationIdToObjectMap[invitation.id] = invitation
            }

            // For example, stored ids {1, 2, 3} and incoming {2, 4} update 2, insert 4 and delete
            // 1 and 3. A repeated incoming id is no longer in the map, so its second copy is
            // inserted. A null id is also inserted.
            invitations?.forEach { invitation ->
                if (originalInvitationIdToObjectMap.containsKey(invitation.id)) {
                    originalInvitationIdToObjectMap.remove(invitation.id)
                    dao.update(invitation)
                } else {
                    dao.insert(invitation)
                }
            }

            // Stored invitations missing from the new list are deleted
            for (id in originalInvitationIdToObjectMap.keys) {
                // Only rows of this meetingId were loaded, so invitations stored for other
                // meetings are never deleted here.
                dao.delete(originalInvitationIdToObjectMap[id])
            }
        }
    }
}
