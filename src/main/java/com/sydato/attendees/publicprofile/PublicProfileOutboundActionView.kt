/*
 * Footer button for sending a connection request, built on OutboundActionView. setView hides it
 * for INBOUND or ACTIVE users. Otherwise it shows either a dimmed "awaiting response" label or a
 * "connect with" label with a plus icon. The loading callbacks only toggle loadingView. A connect
 * tap while a request is OUTBOUND is routed to cancel.
 */
package com.sydato.attendees.publicprofile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sydato.attendees.OutboundActionView
import com.sydato.attendees.R
import com.sydato.models.Attendee
import com.sydato.models.Attendee.ConnectionStatus
import com.sydato.models.User
import com.sydato.models.util.UserUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil

class PublicProfileOutboundActionView(context: Context, attrs: AttributeSet?) : OutboundActionView(context, attrs) {

    var plusButtonView: ImageView? = null
    var actionButton: TextView? = null
    /**
     * This view is not bound in onFinishInflate. It must be assigned before any loading callback
     * runs, because those callbacks dereference it with !!.
     */
    var loadingView: View? = null

    override fun onLoadingFailure() {
        loadingView!!.visibility = View.GONE
    }

    override fun onLoadingSuccess() {
        loadingView!!.visibility = View.GONE
    }

    /**
     * The status argument is ignored here, and only the progress view is shown.
     */
    override fun startLoading(status: ConnectionStatus?) {
        loadingView!!.visibility = View.VISIBLE
    }

    override fun onActionConnectClick() {
        // A non-Attendee user, or an Attendee with a null status, counts as NONE.
        val status = user.let {
            if (it is Attendee) it.connectionStatus else ConnectionStatus.NONE
        } ?: ConnectionStatus.NONE

        // A tap on a pending request cancels it. Every other status falls through to the base
        // connect action.
        if (status == ConnectionStatus.OUTBOUND) {
            onActionCancelClick()
        } else {
            super.onActionConnectClick()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        actionButton = findViewById<View>(R.id.outboundActionButton) as TextView
        plusButtonView = findViewById<View>(R.id.plusButton) as ImageView
        plusButtonView!!.setColorFilter(AppThemeUtil.getColor(context, R.color.button_footer_text))
    }

    override fun setView(user: User?) {

        if (user == null) return

        // This uses the same NONE fallback as onActionConnectClick, so a non-Attendee user always
        // gets the connect label.
        val status: ConnectionStatus =
                if (user is Attendee) user.connectionStatus?.let { it } ?: ConnectionStatus.NONE else ConnectionStatus.NONE

        // An INBOUND or ACTIVE status needs no outbound action, so the whole button is removed.
        if (status == ConnectionStatus.INBOUND || status == ConnectionStatus.ACTIVE) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            plusButtonView!!.visibility = View.GONE

            if (status == ConnectionStatus.OUTBOUND) {

                actionButton!!.text = context.getString(R.string.AWAITING_RESPONSE)
                // The label is drawn at 60 percent opacity, which marks it as a pending state
                // rather than an action.
                actionButton!!.setTextColor(ColorUtil.applyAlpha(AppThemeUtil.getColor(context, R.color.button_footer_text), ColorUtil.percentTo255Scale(60)))
            } else {
                // The text is formatted from CONNECT_WITH using the user's display first name.
                // Only this branch shows the plus icon, which was hidden above.
                val translation = context.getString(R.string.CONNECT_WITH, UserUtil.getFirstNameForDisplay(user))
                actionButton!!.text = translation

                plusButtonView!!.visibility = View.VISIBLE
                actionButton!!.setTextColor(AppThemeUtil.getColor(context, R.color.button_footer_text))
            }
        }
    }
}
