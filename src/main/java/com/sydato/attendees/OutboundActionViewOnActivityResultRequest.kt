/*
 * Queued after a login started from an OutboundActionView succeeds. It runs the inherited
 * public-visibility fetch for the guide, and on success it asks that view to make the user public,
 * which resumes the connect action.
 */
package com.sydato.attendees

import android.content.Context

import com.sydato.attendees.checkin.UpdatePublicVisibilityRequest
import com.sydato.models.Attendee

class OutboundActionViewOnActivityResultRequest :
    UpdatePublicVisibilityRequest.GetPublicVisibility {
    private val actionView: OutboundActionView?

    internal constructor(actionView: OutboundActionView?, context: Context, guideId: Int) : super(
        context,
        guideId
    ) {
        this.actionView = actionView
    }

    override fun onSuccess(response: Attendee) {
        super.onSuccess(response)
        this.actionView!!.performUpdatePublicVisibilityAction()
    }
}
