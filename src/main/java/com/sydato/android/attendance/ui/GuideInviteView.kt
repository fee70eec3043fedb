/*
 * Supplies the guide version of InviteView by returning the invite-only title and the
 * guide-specific logged-out and wrong-account string resources.
 */
package com.sydato.android.attendance.ui

import android.content.Context
import android.util.AttributeSet
import com.sydato.android.R

class GuideInviteView(context: Context, attrs: AttributeSet) : InviteView(context, attrs) {

    override fun getTitle(): Int {
        return R.string.INVITE_ONLY
    }

    override fun getLoggedOutMessageRes(): Int {
        return R.string.GUIDE_INVITE_LOGGED_OUT_MESSAGE
    }

    override fun getWrongAccountMessageRes(): Int {
        return R.string.GUIDE_INVITE_WRONG_ACCOUNT_MESSAGE
    }
}
