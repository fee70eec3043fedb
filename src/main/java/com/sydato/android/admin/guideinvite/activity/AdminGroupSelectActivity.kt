/*
 * Lets an admin pick invite groups for a guide in a group-select view and returns them to the
 * caller. Leaving through back or the toolbar home button passes through one check that asks
 * before unsaved changes are discarded. The invite-attendee permission listener is held from
 * onResume to onPause, so a revocation closes the screen only while it is in the foreground.
 */
package com.sydato.android.admin.guideinvite.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import com.sydato.android.admin.PermissionedGuideActivity
import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.databinding.ActivityAdminGroupSelectBinding
import com.sydato.android.session_verification.util.GuidePermissionRevokedDialogBuilder
import com.sydato.models.GBPermission
import com.sydato.module_common.GuideParams
import com.sydato.permissions.PermissionManager
import com.sydato.permissions.PermissionManager.PermissionListener
import com.sydato.persistence.buildType.Build
import com.sydato.ui.util.ActionBarUtil

class AdminGroupSelectActivity : PermissionedGuideActivity(), PermissionListener {
    private lateinit var binding: ActivityAdminGroupSelectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminGroupSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view takes an Int id, and getIntent stores the id from an Int, so narrowing it back
        // loses nothing.
        binding.adminGroupSelectView.onCreate(this.guideId.toInt())

        binding.adminGroupSelectView.toolbar.setTitle(R.string.ADMIN_ASSIGN_TO_GROUP)
        setSupportActionBar(binding.adminGroupSelectView.toolbar)

        ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_arrowback_24, R.color.navbar_icon_primary)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.admin_groups, menu)

        // The avatar item is forced visible only when login is enabled; otherwise the menu
        // resource decides.
        if (Build.isLoginEnabled(this.applicationContext)) {
            menu.findItem(R.id.avatarMenu).isVisible = true
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId

        // Home runs the same unsaved-changes check as back instead of closing directly.
        if (itemId == android.R.id.home) {
            showUnsavedChangesWarningOrFinish()
            return true
        }

        // Search reveals and focuses the search view but still falls through to return false, so
        // normal menu processing continues.
        if (itemId == R.id.searchGroups) {
            binding.adminGroupSelectView.searchView.visibility = View.VISIBLE
            binding.adminGroupSelectView.searchView.focusEditText()
        }

    return false
    }
    @Suppress("deprecation")
    override fun onBackPressed() {
        showUnsavedChangesWarningOrFinish()
    }

    private fun showUnsavedChangesWarningOrFinish() {
        if (binding.adminGroupSelectView.hasUnsavedChanges()) {
            AlertDialog.Builder(this)
                    .setTitle(R.string.SESSION_DISCARD_CHANGES_TITLE)
                    .setMessage(R.string.SESSION_DISCARD_CHANGES_MESSAGE)
                    .setPositiveButton(R.string.YES_COMMA_LEAVE) {
                        dialogInterface, i ->
                        dialogInterface.dismiss()
                        // Closes without setting a result, so the caller gets the default canceled
                        // result.
                        super@AdminGroupSelectActivity.finish()
                    }
                    .setNegativeButton(R.string.CANCEL) {
                        dialogInterface, i -> dialogInterface.dismiss()
                    }
                    .show()
        } else {
            super.finish()
        }
    }

    /**
     * Returns the selection with RESULT_OK as an array under RESULT_NAME, then closes without the
     * discard prompt.
     */
    fun finishWithResult(selectedGroups: List<AdminInviteGroup>) {
        val result = Intent()
        result.putExtra(RESULT_NAME, selectedGroups.toTypedArray())
        this.setResult(Activity.RESULT_OK, result)

        super.finish()
    }

    override fun onResume() {
        super.onResume()
        PermissionManager.getInstance().addPermissionListener(this, productIdentifier, GBPermission.MOBILE_ADMIN_GUIDE_INVITE_ATTENDEE)
    }

    override fun onPause() {
        super.onPause()
        PermissionManager.getInstance().removePermissionListener(this)
    }

    @SuppressLint("MissingSuper")
    override fun onPermissionChanged(permission: GBPermission, isAllowed: Boolean) {
        // Only a revocation acts; if the revoked-permission dialog is not shown, the screen closes
        // at once, otherwise the dialog's callback closes it.
        if (!isAllowed) {
            if(GuidePermissionRevokedDialogBuilder(this, guide) { finish() }.show().not()) {
                finish()
            }
        }
    }

    companion object {
        const val INITAL_GROUP_SELECTION = "INITIAL_GROUP_SELECTION"
        const val CURRENT_GROUP_SELECTION = "CURRENT_GROUP_SELECTION"
        const val RESULT_NAME = "SELECTED_GROUPS"
        const val GROUP_SELECT_REQUEST_CODE = 405

        /**
         * Passes the guide id through GuideParams extras and the starting selection as an array
         * under INITAL_GROUP_SELECTION.
         */
        fun getIntent(context: Context, guideId: Int, groups: List<AdminInviteGroup>): Intent {
            val intent = Intent(context, AdminGroupSelectActivity::class.java)

            val params = GuideParams(guideId.toLong())

            params.setAsExtras(intent)
            intent.putExtra(INITAL_GROUP_SELECTION, groups.toTypedArray())

            return intent
        }
    }
}
