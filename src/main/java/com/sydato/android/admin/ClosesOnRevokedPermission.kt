package com.sydato.android.admin

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.sydato.android.session_verification.util.GuidePermissionRevokedDialogBuilder
import com.sydato.models.GBPermission
import com.sydato.permissions.PermissionManager

/**
 * Closes an admin screen once its permission is revoked while it is on screen, as
 * AdminGuideInviteActivity does: heard from resume to pause, the revocation shows the dialog
 * (once a guide) and the screen closes as it goes.
 */
class ClosesOnRevokedPermission(
    private val activity: PermissionedGuideActivity, private val permission: GBPermission
) : DefaultLifecycleObserver, PermissionManager.PermissionListener {

    override fun onResume(owner: LifecycleOwner) {
        PermissionManager.getInstance().addPermissionListener(this, activity.productIdentifier, permission)
    }

    override fun onPause(owner: LifecycleOwner) {
        PermissionManager.getInstance().removePermissionListener(this)
    }

    override fun onPermissionChanged(gbPermission: GBPermission, granted: Boolean) {
        if (gbPermission === permission && !granted
            && !GuidePermissionRevokedDialogBuilder(activity, activity.guide) { activity.finish() }.show()) {
            activity.finish()
        }
    }
}
