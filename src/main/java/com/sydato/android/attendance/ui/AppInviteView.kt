/*
 * Supplies the standalone-app version of InviteView by returning the application-name title and
 * the standalone logged-out and wrong-account string resources.
 */
package com.sydato.android.attendance.ui

import android.content.Context
import android.util.AttributeSet
import com.sydato.android.R

class AppInviteView(context: Context, attrs: AttributeSet) : InviteView(context, attrs) {

    override fun getTitle(): Int {
        return R.string.application_name
    }

    override fun getLoggedOutMessageRes(): Int {
        return R.string.STANDALONE_INVITE_LOGGED_OUT_MESSAGE
    }

    override fun getWrongAccountMessageRes(): Int {
        return R.string.STANDALONE_INVITE_WRONG_ACCOUNT_MESSAGE
    }
}
