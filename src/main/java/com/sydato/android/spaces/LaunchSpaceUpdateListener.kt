/*
 * Switches to the launch space once its refresh finishes: the stored space when nothing changed,
 * otherwise the updated one. Each callback builds a new SwitchSpaceInteractor that reports to the
 * given listener.
 */
package com.sydato.android.spaces

import android.content.Context
import com.sydato.android.spaces.view.SwitchSpaceInteractor
import com.sydato.persistence.Space
import com.sydato.persistence.spaces.update.SpaceUpdateListener

class LaunchSpaceUpdateListener(
    val context: Context,
    val switchSpaceListener: SwitchSpaceInteractor.SwitchSpaceListener
) : SpaceUpdateListener {

    override fun onSpaceNotUpdated(launchSpace: Space) {
        SwitchSpaceInteractor(context, switchSpaceListener).switchSpace(launchSpace)
    }

    override fun onSpaceUpdated(space: Space, updatedSpace: Space) {
        SwitchSpaceInteractor(context, switchSpaceListener).switchSpace(updatedSpace)
    }
}
