/*
 * Lists everyone: the owner first, if set, then every user in userMap in insertion order, pushed
 * to the adapter on each setItems call.
 */
package com.sydato.android.app.activity.guide.details

import com.sydato.android.schedule.MeetingInvitationApi
import com.sydato.models.User

class AllGuestPresenter(
    adapter: DetailsGuestAdapter,
    api: MeetingInvitationApi,
    model: AbstractDetailsGuestPresenter.Model
) : AbstractDetailsGuestPresenter(adapter, api, model) {

    override fun setItems() {
        val items = ArrayList<User>()
        addOwner(items)
        items.addAll(userMap.values)
        setItemsToAdapter(items)
    }
}
