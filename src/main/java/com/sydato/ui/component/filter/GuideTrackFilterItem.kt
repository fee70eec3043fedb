/*
 * Adapts a GuideTrack to FilterItem. Its color string is fetched only on first read, then cached.
 */
package com.sydato.ui.component.filter

import com.sydato.persistence.guide.GuideTrack

class GuideTrackFilterItem(guideTrack: GuideTrack) : FilterItem {
    override val title: String = guideTrack.name
    override val colorHexValue: String by lazy {
        guideTrack.getHexValue()
    }
    override val id: Long = guideTrack.id.toLong()
}
