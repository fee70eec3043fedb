/*
 * Shows at most one connection action per attendee row, chosen from the row user's connection
 * status: a connect spinner button, a cancel spinner button, or a "connected" button that opens
 * messaging. Buttons are looked up once in onFinishInflate, and every later method dereferences
 * them with !!, so inflation must finish first. setView picks the visible button, startLoading
 * spins the matching one, and onLoadingSuccess or onLoadingFailure then hides or resets both
 * spinners. setActionEnabled dims all three buttons together, and setBlocklistInfo drives it from
 * the bound user's blocklist state.
 */
package com.sydato.attendees

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.sydato.attendees.blocklist.BlocklistInfo
import com.sydato.attendees.util.SendMessageUtil
import com.sydato.models.Attendee
import com.sydato.models.ThemeColor
import com.sydato.models.User
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.component.ComponentButton
import com.sydato.ui.component.SpinnerButtonLayout
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable

class AttendeeItemOutboundActionView : OutboundActionView, AppThemeThemeable {
    private var connect: SpinnerButtonLayout? = null
    private var cancel: SpinnerButtonLayout? = null
    private var connected: ComponentButton? = null
    /**
     * Starts as the resource colour and is replaced by applyTheme.
     */
    private var rowIconPrimary = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        rowIconPrimary = ContextCompat.getColor(context!!, R.color.row_icon_primary)
    }

    private fun isCurrentUser(user: User?): Boolean {
        val currentUser = GlobalsUtil.CURRENT_USER
        return currentUser != null && user != null && currentUser.id == user.id
    }

    override fun applyTheme(theme: AppTheme) {
        // The theme must be a HashMap keyed by ThemeColor whose ROW_ICON_PRIMARY entry is a
        // Number; a missing entry makes the cast to Number throw.
        val colors = theme as HashMap<ThemeColor, Any?>
        rowIconPrimary = (colors[ThemeColor.ROW_ICON_PRIMARY] as Number).toInt()
    }

    override fun onActionConnectClick() {
        // onAction runs only when the user is logged in, a guide id is set (non-zero) and the
        // current user is publicly visible in that guide; otherwise a
        // TogglePublicVisibilityEvent(true) is posted and the click falls through to the
        // superclass.
        if (BaseSessionState.getInstance().isUserLoggedIn && GlobalsUtil.GUIDE_ID != 0L &&
            CurrentUserPublicVisibilityEvents.getInstance().isPubliclyVisible(GlobalsUtil.GUIDE_ID.toInt())
        ) {
            onAction()
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(TogglePublicVisibilityEvent(true))
            super.onActionConnectClick()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // These lookups must happen before setView, startLoading or the loading callbacks, which
        // all use !! on these fields.
        connect = findViewById(R.id.connectAction)
        connected = findViewById<View>(R.id.connected) as ComponentButton
        cancel = findViewById(R.id.cancelAction)
        // Tapping "connected" opens messaging with the bound user.
        connected?.setOnClickListener { view -> sendMessage(view) }
    }

    override fun onLoadingFailure() {
        // Both spinners are reset, not just the one that was loading, so the row can be tried
        // again.
        cancel!!.reset()
        connect!!.reset()
    }

    override fun onLoadingSuccess() {
        // Both are hidden; the row shows no connect or cancel button until setView is called
        // again.
        cancel!!.hide()
        connect!!.hide()
    }

    fun sendMessage(view: View) {
        // With no bound user the tap does nothing.
        user?.let {
            SendMessageUtil.sendMessage(it.id, GlobalsUtil.GUIDE_ID, view.context)
        }
    }

    override fun setActionEnabled(enabled: Boolean) {
        super.setActionEnabled(enabled)

        connect!!.isEnabled = enabled
        // Disabled buttons stay visible at 60% opacity.
        connect!!.alpha = if (enabled) 1.0f else 0.6f

        connected!!.isEnabled = enabled
        connected!!.alpha = if (enabled) 1.0f else 0.6f

        cancel!!.isEnabled = enabled
        cancel!!.alpha = if (enabled) 1.0f else 0.6f
    }

    fun setBlocklistInfo(info: BlocklistInfo?) {
        // Acts only when both a user and blocklist info are present; a blocklisted user gets all
        // actions disabled, any other user gets them enabled.
        user?.let { info?.let { blocklistInfo -> setActionEnabled(!blocklistInfo.isBlocklisted(it.id)) } }
    }

    override fun setView(user: User?) {
        this.user = user
        // Everything is hidden first so a reused row never keeps the buttons of its previous user.
        connect!!.hide()
        connected!!.visibility = View.GONE
        cancel!!.hide()
        // No button appears for a null user, an empty or "unknown" legacy id, or the signed-in
        // user.
        if (user != null && !TextUtils.isEmpty(user.legacyUserId) &&
            user.legacyUserId != "unknown" && !isCurrentUser(user)
        ) {
            // Users that are not Attendee, or have a null status, count as NONE and get the
            // connect button.
            var connectionStatus: Attendee.ConnectionStatus = Attendee.ConnectionStatus.NONE
            if (user is Attendee) {
                if (user.connectionStatus != null) {
                    connectionStatus = user.connectionStatus
                }
            }
            when (connectionStatus) {
                Attendee.ConnectionStatus.OUTBOUND -> cancel!!.show()
                Attendee.ConnectionStatus.ACTIVE -> connected!!.visibility = View.VISIBLE
                // An incoming request shows no button here.
                Attendee.ConnectionStatus.INBOUND -> {
                }
                else -> connect!!.show()
            }
        }
    }

    override fun startLoading(status: Attendee.ConnectionStatus?) {
        // NONE spins the connect button and OUTBOUND the cancel button; any other status,
        // including null, starts no spinner.
        when (status) {
            Attendee.ConnectionStatus.NONE -> connect!!.startLoading()
            Attendee.ConnectionStatus.OUTBOUND -> cancel!!.startLoading()
            else -> {}
        }
    }
}
