/*
 * Decides whether an edited ad hoc schedule item differs from its stored version, and how its
 * guests changed. The fields are compared one by one. The guest check builds a set of IDs from the
 * old item's loaded guest list and compares it with the caller's newGuests array. The new item's
 * own guests are never read.
 */
package com.sydato.android.schedule.adhoc.util

import android.text.TextUtils
import com.sydato.persistence.AdHocScheduleItem
import org.greenrobot.greendao.DaoException

object AdHocScheduleItemCompareUtil {

    fun haveAdHocScheduleItemsChanged(
        oldItem: AdHocScheduleItem,
        newItem: AdHocScheduleItem,
        newGuests: LongArray
    ): Boolean {
        // Only the negation of areAdHocScheduleItemsEqual, with the same arguments.
        return !areAdHocScheduleItemsEqual(
            oldItem,
            newItem,
            newGuests
        )
    }

    fun isCreatingNewScheduleItem(oldItem: AdHocScheduleItem?): Boolean {
        // An item counts as new when there is no old item, or when it has no clientId yet.
        return oldItem == null || oldItem.clientId.isNullOrEmpty()
    }

    fun didHaveGuestsAndNowHasNone(
        oldItem: AdHocScheduleItem,
        newGuests: LongArray
    ): Boolean {
        // This holds only when the old list had guests: an old list that could not be loaded gives
        // an empty set, and then an empty newGuests counts as unchanged.
        return guestsHaveChanged(oldItem, newGuests) && newGuests.count() == 0
    }

    fun guestsHaveChanged(
        oldItem: AdHocScheduleItem,
        newGuests: LongArray
    ): Boolean {
        val originalGuestList = mutableSetOf<Long>()

        try {
            // Loading guestList may hit the database; a NullPointerException is treated the same
            // way as a DaoException, leaving the set empty.
            oldItem.guestList.forEach { guest -> originalGuestList.add(guest.guestId) }
        } catch (e: DaoException) {
            // A guest list that can't be loaded counts as having no guests
        } catch (e: NullPointerException) {
        }

        // The check compares sets, so order and duplicates do not matter: old guests {1, 2}
        // against newGuests [2, 1, 1] counts as unchanged.
        return originalGuestList != newGuests.toMutableSet()
    }

    fun areAdHocScheduleItemsEqual(
        oldItem: AdHocScheduleItem,
        newItem: AdHocScheduleItem,
        newGuests: LongArray
    ): Boolean {
        // The && chain stops at the first field that differs, so the guest list is loaded only
        // when every field before it matches.
        return oldItem.id == newItem.id &&
            oldItem.title == newItem.title &&
            oldItem.description == newItem.description &&
            oldItem.allDay == newItem.allDay &&
            oldItem.startTime == newItem.startTime &&
            oldItem.endTime == newItem.endTime &&
            oldItem.reminderMinutesBefore == newItem.reminderMinutesBefore &&
            TextUtils.equals(oldItem.locationAddress, newItem.locationAddress) &&
            TextUtils.equals(oldItem.externalLink, newItem.externalLink) &&
            !guestsHaveChanged(oldItem, newGuests) &&

            TextUtils.equals(oldItem.locationName, newItem.locationName)
    }
}
