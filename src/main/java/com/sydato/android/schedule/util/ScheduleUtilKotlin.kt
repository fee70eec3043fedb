/*
 * Looks up ad hoc schedule items, meeting organizers and meeting invitations in the local greenDAO
 * database, and decides whether an ad hoc item's alarm should be shown. Each lookup opens a new
 * app session on a fresh GuidebookDatabase, builds a query whose conditions are ANDed together,
 * and reads at most one row through safeUnique. Several queries key on GlobalsUtil.CURRENT_USER,
 * so their results depend on who is signed in. shouldShowAdHocAlarm chains the lookups: first the
 * item, then its owner, then the current user's invitation.
 */
package com.sydato.android.schedule.util

import android.content.Context
import com.sydato.crashlogger.CrashLogger
import com.sydato.models.User
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.AdHocScheduleItemDao
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MeetingInvitation
import com.sydato.persistence.MeetingInvitationDao
import com.sydato.persistence.MeetingOrganizer
import com.sydato.persistence.MeetingOrganizerDao
import com.sydato.persistence.util.GlobalsUtil
import org.greenrobot.greendao.DaoException
import org.greenrobot.greendao.query.QueryBuilder
import java.util.Objects

object ScheduleUtilKotlin {
    /**
     * Returns the single matching row, or null when no row matches or when unique() throws
     * DaoException, as greenDAO does when more than one row matches. The failure is logged and not
     * passed on to the caller.
     */
    private fun <T> safeUnique(qb: QueryBuilder<T>): T? {
        var result: T? = null
        try {
            result = qb.unique()
        } catch (e: DaoException) {
            // The query is rerun as a list so that a duplicate-row failure, which logs a generic
            // exception, can be told apart from any other DaoException, which is logged as it is.
            val rows = qb.list()
            if (rows != null && rows.size >= 2) {
                val alarmA = rows[0]
                val alarmB = rows[1]

                Objects.toString(alarmA)
                Objects.toString(alarmB)
                e.toString()
                CrashLogger.logException(Exception("LoadUniqueException\n"))
            } else {
                CrashLogger.logException(e)
            }
        }
        return result
    }

    fun getAdHocScheduleItem(context: Context, guideId: Long, id: Long?): AdHocScheduleItem? {
        val db = GuidebookDatabase(context)
        val session = db.newAppSession()

        val qb = session.adHocScheduleItemDao.queryBuilder()
        // A guideId of -1 skips the guide filter, so the item is matched by id across all guides.
        if (guideId != -1L) {
            qb.where(AdHocScheduleItemDao.Properties.GuideId.eq(guideId))
        }
        qb.where(AdHocScheduleItemDao.Properties.Id.eq(id))
        return safeUnique(qb)
    }

    fun getAdHocScheduleItemFromBuilderID(context: Context, guideId: Long, builderId: Long): AdHocScheduleItem? {
        val db = GuidebookDatabase(context)
        val session = db.newAppSession()

        val qb = session.adHocScheduleItemDao.queryBuilder()
        if (guideId != -1L) {
            qb.where(AdHocScheduleItemDao.Properties.GuideId.eq(guideId))
        }
        qb.where(AdHocScheduleItemDao.Properties.BuilderId.eq(builderId))
        return safeUnique(qb)
    }

    /**
     * Falls back to GlobalsUtil.CURRENT_USER when the item is null, has no meetingId, or has no
     * stored organizer. So an item not tied to a meeting is always reported as the current user's,
     * and the fallback is null when CURRENT_USER is null.
     */
    fun getAdHocScheduleItemOwner(context: Context, adHocScheduleItem: AdHocScheduleItem?): User? {
        val meetingId = adHocScheduleItem?.meetingId
        if (meetingId != null) {
            // A meeting item is owned by its organizer, if one is stored.
            val db = GuidebookDatabase(context)
            val session = db.newAppSession()
            val qb: QueryBuilder<MeetingOrganizer> = session.meetingOrganizerDao.queryBuilder()
                .where(MeetingOrganizerDao.Properties.MeetingId.eq(meetingId))

            val meetingOrganizer = safeUnique(qb)
            if (meetingOrganizer != null) {
                // We found an organizer.
                return meetingOrganizer.toUser()
            }
        }

        // Otherwise the current user is treated as the owner
        return GlobalsUtil.CURRENT_USER
    }

    fun getAdHocScheduleItemWithClientId(context: Context, guideId: Long, clientId: String, userId: Int?): AdHocScheduleItem? {
        val db = GuidebookDatabase(context)
        val session = db.newAppSession()
        val qb = session.adHocScheduleItemDao.queryBuilder()
        if (guideId != -1L) {
            qb.where(AdHocScheduleItemDao.Properties.GuideId.eq(guideId))
        }
        // A null userId leaves the match open to any user; otherwise both guide and user narrow
        // the clientId match.
        if (userId != null) {
            qb.where(AdHocScheduleItemDao.Properties.UserId.eq(userId))
        }
        qb.where(AdHocScheduleItemDao.Properties.ClientId.eq(clientId))
        return safeUnique(qb)
    }

    fun getMyRelevantAdHocScheduleItem(context: Context, invitation: MeetingInvitation): AdHocScheduleItem? {
        val me = GlobalsUtil.CURRENT_USER
        // Without a signed-in user there is no user id to match, so null is returned without
        // running a query.
        if (me != null) {
            val db = GuidebookDatabase(context)
            val session = db.newAppSession()

            // Find the current user's adhoc item for the invitation's meeting
            val qb = session.adHocScheduleItemDao.queryBuilder().where(
                AdHocScheduleItemDao.Properties.MeetingId.eq(
                    invitation.meetingId
                ),
                AdHocScheduleItemDao.Properties.UserId.eq(me.id)
            )

            return safeUnique(qb)
        }
        return null
    }

    fun getMyRelevantMeetingInvitation(context: Context, item: AdHocScheduleItem): MeetingInvitation? {
        val me = GlobalsUtil.CURRENT_USER
        val meetingId = item.meetingId
        // Both the user and the item's meetingId are needed to build the query; if either one is
        // null, no invitation is looked up.
        if (me != null && meetingId != null) {
            val db = GuidebookDatabase(context)
            val session = db.newAppSession()
            val qb = session.meetingInvitationDao.queryBuilder().where(
                MeetingInvitationDao.Properties.MeetingId.eq(meetingId),
                MeetingInvitationDao.Properties.GuestId.eq(me.id)
            )
            return safeUnique(qb)
        }
        return null
    }

    fun getMyRelevantPendingMeetingInvitation(context: Context, item: AdHocScheduleItem): MeetingInvitation? {
        val me = GlobalsUtil.CURRENT_USER
        val meetingId = item.meetingId
        if (me != null && meetingId != null) {
            val db = GuidebookDatabase(context)
            val session = db.newAppSession()
            // Differs from getMyRelevantMeetingInvitation only by the added condition that Status
            // equals "Pending".
            val qb = session.meetingInvitationDao.queryBuilder().where(
                MeetingInvitationDao.Properties.MeetingId.eq(meetingId),
                MeetingInvitationDao.Properties.GuestId.eq(me.id),
                MeetingInvitationDao.Properties.Status.eq("Pending")
            )
            return safeUnique(qb)
        }
        return null
    }

    /**
     * If the adHocScheduleItem is owned by the current user, we should show the alarm.
     * Otherwise we check for the current user's meetingInvitation: the alarm is shown only
     * if it has status = "Accepted".
     * In every other case, no alarm is shown.
     */
    fun shouldShowAdHocAlarm(context: Context, eventId: Long, guideId: Long): Boolean {
        // Example: take an item with meetingId 7 whose stored organizer is another user. It is not
        // owned by the current user, so the result depends on the current user's invitation:
        // "Accepted" gives true, "Pending" or any other status gives false, and no invitation
        // gives false.
        val adHocScheduleItem = getAdHocScheduleItem(context, guideId, eventId)

        if (adHocScheduleItem != null) {
            val adHocOwner = getAdHocScheduleItemOwner(context, adHocScheduleItem)
            // The == check compares with User.equals. Because the owner falls back to
            // CURRENT_USER, an item with no meeting or no organizer returns true here, including
            // when CURRENT_USER is null and both sides are null.
            if (adHocOwner == GlobalsUtil.CURRENT_USER) {
                return true
            }

            val meetingInvitation = getMyRelevantMeetingInvitation(context, adHocScheduleItem)
            if (meetingInvitation != null) {
                // This is a valid meetingInvitation, let's see what status was used to reply to the invitation.
                return if (meetingInvitation.status == "Accepted") {
                    true
                } else {
                    // This was either a rejected meeting, or a pending meeting - in either case, don't alarm.
                    false
                }
            }

            // We had an adhocScheduleItem, but not a meetingInvitation.
        }

        // Don't send alarms for it.
        return false
    }
}
