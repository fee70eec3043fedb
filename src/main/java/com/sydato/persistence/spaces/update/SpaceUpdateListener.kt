package com.sydato.persistence.spaces.update

import com.sydato.persistence.Space

/**
 * Hears how a space's update check ended.
 */
interface SpaceUpdateListener {
    fun onSpaceUpdated(oldSpace: Space, newSpace: Space)

    fun onSpaceNotUpdated(space: Space)
}
