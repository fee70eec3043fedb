/*
 * Reacts to a refresh of the current space while a guide is open. If the space did not change, the
 * guide closes when this is a gated SSO client with no logged-in user. If it changed, the activity
 * restarts. When the manager then reports that SSO login is needed, the user is also logged out
 * and sent to the SSO login splash for the updated space.
 */
package com.sydato.android.spaces

import com.sydato.android.util.AccountUtil
import com.sydato.module_common.activity.GuideActivity
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.Space
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.spaces.update.SpaceUpdateListener

internal class CurrentGuideUpdateListener(
    val activity: GuideActivity
) : SpaceUpdateListener {

    val spacesManager: SpacesManager = SpacesManager.get()

    override fun onSpaceNotUpdated(space: Space) {
        // Close the guide when a gated SSO client has no logged-in user
        if (!BaseSessionState.getInstance().isUserLoggedIn() && AccountUtil.isGatedSSOClient()) {
            activity.finish()
        }
    }

    override fun onSpaceUpdated(
        space: Space,
        updatedSpace: Space
    ) {
        // Runs on every update, before the SSO check and whatever its outcome.
        activity.restart()

        if (spacesManager.isSsoLoginNeeded(space, updatedSpace)) {
            AccountUtil.logout(activity)
            activity.startActivity(SSOLoginSplashActivity.makeIntent(activity, updatedSpace.uid))
        }
    }
}
