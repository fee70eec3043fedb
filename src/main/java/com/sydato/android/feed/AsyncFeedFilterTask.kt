/*
 * Filters and refreshes a list of feed cards off the main thread before they are shown. The
 * constructor copies the input into a mutable list. doInBackground walks that list once with an
 * iterator, removing cards that no longer apply and updating the remaining ones in place. Session
 * cards are checked against the guide event table, and the "my_schedule" card is checked against
 * login state and the user's upcoming schedule. The JoinTheFun card depends on whether any guide
 * album URL carries upload=true, and Posting cards get fresh like data. The same list comes back,
 * or null when there were no cards.
 */
package com.sydato.android.feed

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.android.util.FeedUtil
import com.sydato.android.util.LikeUtil
import com.sydato.android.util.PhotoAlbumUtil
import com.sydato.models.feed.card.FeedCard
import com.sydato.models.feed.card.JoinTheFun
import com.sydato.models.feed.card.Posting
import com.sydato.models.feed.card.SessionCard
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.guide.GuideEventDao
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.util.DateUtil

open class AsyncFeedFilterTask(
    private val inputFeedCards: List<FeedCard?>?,
    private val context: Context
) :
    AsyncTask<Void?, Void?, List<FeedCard?>?>() {
    /**
     * Copy of the input that doInBackground prunes in place and returns. It is null when the input
     * was null, and subclasses can read it.
     */
    protected val feedCards: MutableList<FeedCard?>?

    init {
        feedCards = if (inputFeedCards == null) null else inputFeedCards.toMutableList()
    }

    override fun doInBackground(vararg params: Void?): List<FeedCard?>? {
        if (feedCards == null || feedCards.isEmpty()) {
            return null
        }

        // Either value stays null when the guide or its database is unavailable. The session
        // checks below then drop their cards rather than keep them unverified.
        val database =
            if (GlobalsUtil.GUIDE != null && GlobalsUtil.GUIDE.getDatabase(context) != null) GlobalsUtil.GUIDE.getDatabase(
                context
            ).session else null
        val guideEventDao =
            if (database != null) database.guideEventDao else null

        var hasUploadAlbums = false

        val albums = PhotoAlbumUtil.getGuideAlbums(context)
        // The flag is ORed across all albums, so one album URL whose upload query parameter parses
        // as true (case-insensitively) is enough. A missing parameter counts as false.
        for (album in albums) {
            hasUploadAlbums = hasUploadAlbums or java.lang.Boolean.parseBoolean(Uri.parse(album.url).getQueryParameter("upload"))
        }

        // Removals go through the iterator; removing from feedCards directly inside this loop
        // would throw ConcurrentModificationException.
        val iterator = feedCards.iterator()
        while (iterator.hasNext()) {
            var card = iterator.next()
            if (card != null) {
                // Remove session card from feed if session no longer exists.
                if (card is SessionCard && (card.cardType == "most_popular_session" || card.cardType == "upcoming_session" || card.cardType == "limited_space_session")) {
                    val sessionIds = card.sessionIds

                    // Delete it if can't query database to check for existence.
                    if (guideEventDao == null || guideEventDao.queryBuilder() == null) {
                        iterator.remove()
                        continue
                    }

                    val updatedSessionIds: MutableList<Int> = ArrayList()

                    // Null IDs are skipped, and each other ID costs one unique() lookup by primary
                    // key. Example: sessionIds [3, 7] with only event 7 stored leaves the card
                    // holding [7]. If neither exists, the card is removed.
                    for (sessionId in sessionIds) {
                        if (sessionId == null) continue

                        // If session still exists, keep it.
                        val guideEvent =
                            guideEventDao.queryBuilder().where(GuideEventDao.Properties.Id.eq(sessionId))
                                .unique()
                        if (guideEvent != null) updatedSessionIds.add(sessionId)
                    }

                    if (!updatedSessionIds.isEmpty()) {
                        card.sessionIds = updatedSessionIds
                    } else {
                        iterator.remove()
                    }
                    continue
                }

                // Remove "My Schedule" session card from feed if unauthenticated or no next up sessions exist.
                if (card is SessionCard && card.cardType == "my_schedule") {
                    // Logged-out users lose the card before the schedule is even loaded.
                    if (!BaseSessionState.getInstance().isUserLoggedIn) {
                        iterator.remove()
                        continue
                    }

                    val mySchedule = ScheduleUtil.loadMyScheduleItems(context)
                    if (mySchedule == null || mySchedule.isEmpty()) {
                        iterator.remove()
                        continue
                    }

                    val sessionIds: MutableList<Int> = ArrayList()

                    if (guideEventDao == null || guideEventDao.queryBuilder() == null) {
                        iterator.remove()
                        continue
                    }

                    // Only schedule items whose guide event exists and whose localized start time
                    // falls in the next hour survive. Example: of three scheduled sessions, one
                    // starting in 30 minutes leaves the card with that single ID.
                    for (sessionId in mySchedule) {
                        if (sessionId == null) continue

                        val guideEvent =
                            guideEventDao.queryBuilder().where(GuideEventDao.Properties.Id.eq(sessionId.id))
                                .unique()

                        // Keep session ID if session is upcoming.
                        if (guideEvent != null && DateUtil.isInNextHour(
                                DateUtil.getLocalizedDate(context, guideEvent.guideZonedStartTimeString)
                            )
                        ) {
                            sessionIds.add(sessionId.id.toInt())
                        }
                    }

                    // The stored my-schedule IDs are cleared in both branches and refilled only
                    // when IDs remain, so the stored set always matches what the card shows.
                    if (!sessionIds.isEmpty()) {
                        card.sessionIds = sessionIds

                        FeedUtil.removeAllMyScheduleSessionIds()
                        FeedUtil.setMyScheduleSessionIds(sessionIds)
                    } else {
                        iterator.remove()
                        FeedUtil.removeAllMyScheduleSessionIds()
                    }
                    continue
                }

                // Remove join the fun card if no album accepts uploads
                if (card is JoinTheFun) {
                    if (!hasUploadAlbums) {
                        iterator.remove()
                        continue
                    }
                }

                // Update Photo posting for likes
                if (card is Posting) {
                    // Likes are read from the photo inside the post when FeedUtil finds one,
                    // otherwise from the post itself. The liked flag and count are written back
                    // onto the card.
                    val likeableObject = FeedUtil.getPhotoFromPhotoPost(card as Posting) ?: card as Posting

                    card.setLiked(LikeUtil.isLiked(context, likeableObject))
                    card.setLikeCount(LikeUtil.getLikeCount(context, likeableObject))
                }
            }
        }

        // Returns the same pruned list instance, not a new copy.
        return feedCards
    }
}
