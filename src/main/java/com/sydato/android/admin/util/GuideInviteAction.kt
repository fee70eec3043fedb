/*
 * Admin tools entry that opens the guide invite screen for one guide, shown only to users holding
 * the guide-invite-attendee permission returned below.
 */
package com.sydato.android.admin.util

import android.content.Context
import com.sydato.android.admin.guideinvite.activity.AdminGuideInviteActivity
import com.sydato.crashlogger.CrashLogger
import com.sydato.models.GBPermission

class GuideInviteAction(
    title: String,
    subtitle: String,
    private val guideId: Int,
): PermissionedAdminToolsAction(null, title, subtitle) {

    override fun getRequiredPermission(): GBPermission {
        return GBPermission.MOBILE_ADMIN_GUIDE_INVITE_ATTENDEE
    }

    override fun launchAction(c: Context) {
        try {
            AdminGuideInviteActivity.start(c, guideId)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            CrashLogger.logException(e)
        }
    }
}
