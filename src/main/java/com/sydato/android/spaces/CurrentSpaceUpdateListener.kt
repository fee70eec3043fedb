/*
 * On a space update, logs the user out and opens the SSO login splash for the updated space when
 * the manager reports that SSO login is needed. A space that was not updated triggers nothing.
 */
package com.sydato.android.spaces

import android.content.Context
import com.sydato.android.util.AccountUtil
import com.sydato.persistence.Space
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.spaces.update.SpaceUpdateListener

internal class CurrentSpaceUpdateListener(
    val context: Context
) : SpaceUpdateListener {

    override fun onSpaceNotUpdated(space: Space) {}

    override fun onSpaceUpdated(space: Space, updatedSpace: Space) {
        val spacesManager = SpacesManager.get()

        if (spacesManager.isSsoLoginNeeded(space, updatedSpace)) {
            AccountUtil.logout(context)
            context.startActivity(SSOLoginSplashActivity.makeIntent(context, updatedSpace.uid))
        }
    }
}
