/*
 * A clickable layout that invites the shown user to a meeting in the current guide. refresh and
 * setGuide each store their value and re-evaluate visibility, so they work in either order. A
 * click invites only attendees of the guide's product and shows a toast for anyone else.
 */
package com.sydato.attendees.publicprofile

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.sydato.attendees.R
import com.sydato.attendees.cache.AttendeeCache
import com.sydato.attendees.util.MeetingInviteUtil
import com.sydato.models.User
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.util.ToastUtil

class CreateMeetingButtonView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var user: User? = null
    private var guide: Guide? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        setOnClickListener { inviteToMeet() }
    }

    fun refresh(user: User) {
        setContent(user)
    }

    fun setGuide(guide: Guide?) {
        this.guide = guide
        setVisibility()
    }

    private fun inviteToMeet() {
        val guide = this.guide
        val user: Int? = user?.id

        if (guide == null || user == null) {
            return
        }

        // The attendee lookup uses the guide's product identifier, while the invite itself uses
        // the guide id.
        if (AttendeeCache(context, guide.productIdentifier).getAttendee(user) != null) {
            MeetingInviteUtil.inviteToMeet(context, guide.guideId, user)
        } else {
            val cantInviteText = String.format(context.getString(R.string.ADHOC_SESSION_CANT_INVITE), guide.name)
            ToastUtil.showToastBottom(context, cantInviteText)
        }
    }

    private fun setContent(user: User) {
        this.user = user
        setVisibility()
    }

    private fun setVisibility() {
        val isInGuide = GlobalsUtil.isInGuide() && null != guide
        // When both the user and the current user are missing, the null ids compare equal, so the
        // button stays hidden.
        val isNotCurrentUser = GlobalsUtil.CURRENT_USER?.id != user?.id
        val visibility = when {
            !isInGuide -> GONE
            !isNotCurrentUser -> GONE
            else -> VISIBLE
        }

        setVisibility(visibility)
    }
}
