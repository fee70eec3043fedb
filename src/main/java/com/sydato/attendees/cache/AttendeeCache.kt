package com.sydato.attendees.cache

import android.content.Context
import com.sydato.models.Attendee
import com.sydato.models.User
import com.sydato.persistence.cache.GuideSpecificCache

/**
 * A guide's attendee list, keyed by user id, with the time of the last fetch (which the next
 * fetch asks changes since).
 */
class AttendeeCache(context: Context, guideProductIdentifier: String) :
    GuideSpecificCache<Attendee?>(context, DB_NAME, guideProductIdentifier, null) {

    val attendees: List<Attendee>
        get() = readAll().filterNotNull()

    fun getAttendee(userId: Int): Attendee? = read(KEY_PREFIX + userId)

    fun getAttendee(user: User): Attendee? = getAttendee(user.id)

    fun updateLastTimeChecked(time: Long) {
        writeMetadata(LAST_UPDATE_CHECK_KEY, time)
    }

    override fun generateKey(attendee: Attendee?): String = KEY_PREFIX + attendee?.id

    companion object {
        const val DB_NAME = "attendees"
        private const val KEY_PREFIX = "user_id:"
    }
}
