/*
 * Base guide screen that has the permission manager recheck the current guide's permissions each
 * time it resumes.
 */
package com.sydato.android.admin

import com.sydato.module_common.activity.GuideActivity
import com.sydato.permissions.PermissionManager

open class PermissionedGuideActivity : GuideActivity() {

    override fun onResume() {
        super.onResume()
        PermissionManager.getInstance().checkPermissions(guide)
    }

}
