package com.sydato.android.schedule.adhoc.util

import android.content.Context
import com.sydato.android.R
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.util.ToastUtil
import com.sydato.util.Util

/**
 * Chooses and shows one toast after an ad hoc schedule item is saved. It uses
 * AdHocScheduleItemCompareUtil to tell a new item from a changed one and to classify the guest
 * change. Without network access only the no-internet message is shown.
 */
object AdHocScheduleItemToastUtil {

    private fun postToastEvent(context: Context, messageId: Int) {
        // Looks up the string resource and passes the text to ToastUtil.
        ToastUtil.showToastCenter(context, context.resources.getString(messageId))
    }

    fun postToast(
        context: Context,
        oldScheduleItem: AdHocScheduleItem,
        newScheduleItem: AdHocScheduleItem,
        newGuests: LongArray
    ) {
        if (Util.isNetworkAvailable(context)) {
            // This is just a local alias for the compare object.
            var compareUtil = AdHocScheduleItemCompareUtil
            // oldScheduleItem is non-null here, so "new" means it has no clientId.
            if (compareUtil.isCreatingNewScheduleItem(oldScheduleItem)) {
                if (newGuests.isNotEmpty()) {
                    postToastEvent(context, R.string.ADHOC_SESSION_TOAST_INVITATIONS_SENT)
                } else {
                    postToastEvent(context, R.string.ADHOC_SESSION_TOAST_SCHEDULE_ITEM_SAVED)
                }
            } else if (compareUtil.haveAdHocScheduleItemsChanged(
                    oldScheduleItem,
                    newScheduleItem,
                    newGuests
                )
            ) {
                // Any remaining guests give "updated". Otherwise "removed" needs the old item to
                // have had guests. A change with no guests before or after falls through to
                // "changed".
                if (newGuests.isNotEmpty()) {
                    postToastEvent(context, R.string.ADHOC_SESSION_TOAST_INVITATIONS_UPDATED)
                } else if (compareUtil.didHaveGuestsAndNowHasNone(oldScheduleItem, newGuests)) {
                    postToastEvent(context, R.string.ADHOC_SESSION_TOAST_INVITATIONS_REMOVED)
                } else {
                    postToastEvent(context, R.string.ADHOC_SESSION_TOAST_SCHEDULE_ITEM_CHANGED)
                }
            }
        } else {
            postToastEvent(context, R.string.ADHOC_SESSION_TOAST_NO_INTERNET)
        }
    }
}
