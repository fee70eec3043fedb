/*
 * Builds the short guest preview. The owner goes first, then guests from userMap until there are
 * userLimit rows, and the View is told whether to show the view-all-guests entry. userMap,
 * addOwner and setItemsToAdapter come from AbstractDetailsGuestPresenter.
 */
package com.sydato.android.app.activity.guide.details

import com.sydato.android.schedule.MeetingInvitationApi
import com.sydato.models.User

class DetailsGuestPresenter(
    adapter: DetailsGuestAdapter,
    api: MeetingInvitationApi,
    model: AbstractDetailsGuestPresenter.Model,
    private val userLimit: Int,
    private val view: View
) : AbstractDetailsGuestPresenter(adapter, api, model) {

  override fun setItems() {
    val usersList = ArrayList<User>()
    addOwner(usersList)
    val iterator = userMap.values.iterator()
    // The count includes whatever addOwner added, so with userLimit 3 and an owner row there is
    // room for 2 guests.
    while (usersList.size < userLimit && iterator.hasNext()) {
      usersList.add(iterator.next())
    }
    // The +1 allows one row beyond userMap. With limit 3, 3 guests give 4 > 3 and the entry shows;
    // 2 guests give 3 > 3, which is false.
    if (userMap.size + 1 > userLimit) {
      view.showViewAllGuests()
    } else {
      view.hideViewAllGuests()
    }
    setItemsToAdapter(usersList)
  }

  interface View {
    fun showViewAllGuests()

    fun hideViewAllGuests()
  }
}
