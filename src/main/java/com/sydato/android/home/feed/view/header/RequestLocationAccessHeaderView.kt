/*
 * Header for the location-access card whose action button dismisses the card. Binding relabels the
 * button with the hide string and drops its chevron. A click runs the base handling, records in
 * HomePreferencesUtil that the card was hidden, and then posts a HomeRefreshEvent with false.
 */
package com.sydato.android.home.feed.view.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.sydato.android.R
import com.sydato.android.home.feed.model.RequestLocationAccessItem
import com.sydato.android.home.util.HomePreferencesUtil
import com.sydato.util.HomeRefreshEvent

class RequestLocationAccessHeaderView(
    context: Context,
    attrs: AttributeSet,
) : BaseCardHeaderView<RequestLocationAccessItem>(context, attrs) {

    override fun onClick(v: View?) {
        super.onClick(v)

        // The hidden flag is saved before the event is posted, so anything reacting to the refresh
        // can already read it.
        HomePreferencesUtil.persistRequestLocationAccessCardWasHidden(context)
        HomeRefreshEvent(false).post()
    }

    override fun bindObject(item: RequestLocationAccessItem) {
        super.bindObject(item)

        setActionButtonText(context.getString(R.string.NEARBY_GUIDES_HIDE))
        setActionButtonVisible(true)
        removeActionButtonChevron()
    }
}
