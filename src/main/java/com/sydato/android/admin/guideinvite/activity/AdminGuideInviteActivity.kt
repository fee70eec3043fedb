/*
 * Hosts the admin screen for inviting a user to a guide. It passes the guide's id to an embedded
 * view and installs that view's toolbar as the action bar, with a back arrow that finishes the
 * activity. While resumed, it listens for changes to the invite-attendee permission. If that
 * permission is revoked, it shows a revoked-permission dialog whose callback finishes the
 * activity. Launch it through start so the guide id is placed in the intent extras.
 */
package com.sydato.android.admin.guideinvite.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.sydato.android.R
import com.sydato.android.admin.PermissionedGuideActivity
import com.sydato.android.databinding.ActivityAdminGuideInviteBinding
import com.sydato.android.session_verification.util.GuidePermissionRevokedDialogBuilder
import com.sydato.models.GBPermission
import com.sydato.module_common.GuideParams
import com.sydato.permissions.PermissionManager
import com.sydato.persistence.buildType.Build
import com.sydato.ui.util.ActionBarUtil

class AdminGuideInviteActivity : PermissionedGuideActivity(), PermissionManager.PermissionListener {

    private lateinit var binding: ActivityAdminGuideInviteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminGuideInviteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.adminGuideInviteView.onCreate(guide.guideId)
        binding.adminGuideInviteView.guideInviteToolbar.setTitle(R.string.ADMIN_INVITE_USER)
        setSupportActionBar(binding.adminGuideInviteView.guideInviteToolbar)
        ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_arrowback_24, R.color.navbar_icon_primary)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.avatar_menu, menu)
        // The avatar item is only made visible when login is enabled; otherwise it keeps the
        // visibility declared in the menu resource.
        if (Build.isLoginEnabled(applicationContext)) {
            menu.findItem(R.id.avatarMenu).isVisible = true
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // The home id is the back arrow installed on the action bar in onCreate.
            android.R.id.home -> {
                finish()
                true
            }
            else -> false
        }
    }

    /**
     * The listener is removed here and added again in onResume with the same arguments, so
     * permission changes only arrive while the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        PermissionManager
            .getInstance()
            .removePermissionListener(this, productIdentifier, GBPermission.MOBILE_ADMIN_GUIDE_INVITE_ATTENDEE)
    }

    override fun onPermissionChanged(permission: GBPermission, isGranted: Boolean) {
        // Only the revocation of this one permission is acted on; grants and other permissions are
        // ignored.
        if (permission === GBPermission.MOBILE_ADMIN_GUIDE_INVITE_ATTENDEE && !isGranted) {
            // When show returns false, the activity finishes at once instead of waiting for the
            // dialog's callback.
            if (!GuidePermissionRevokedDialogBuilder(this, guide) {
                finish()
            }
                .show()
            ) {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        PermissionManager
            .getInstance()
            .addPermissionListener(this, productIdentifier, GBPermission.MOBILE_ADMIN_GUIDE_INVITE_ATTENDEE)
    }

    companion object {

        fun start(context: Context, guideId: Int) {
            val intent = Intent(context, AdminGuideInviteActivity::class.java)
            // GuideParams writes the id into the intent, and the guide used in onCreate is built
            // from these extras.
            GuideParams(guideId).setAsExtras(intent)
            context.startActivity(intent)
        }
    }
}
