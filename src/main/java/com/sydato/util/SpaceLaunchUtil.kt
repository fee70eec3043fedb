package com.sydato.util

import android.content.Context
import com.sydato.persistence.buildType.Build
import com.sydato.util.router.UriLauncher

object SpaceLaunchUtil {

    fun launchSpace(context: Context, uid: String) {
        if (!Build.isStandalone(context)) {
            UriLauncher.launch("gb://space/$uid", context)
        }
    }

    /**
     * When shouldLaunch is false this returns at once. When it is true, the standalone check still
     * applies.
     */
    fun launchSpaceIfNeeded(context: Context, uid: String, shouldLaunch: Boolean) {
        if (shouldLaunch) {
            launchSpace(context, uid)
        }
    }

}
