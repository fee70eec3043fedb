package com.sydato.android.app.activity.guide.container

import android.content.Context
import android.text.TextUtils

import com.sydato.models.ImageSet
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.VenuePersistence
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.util.Util

/**
 * What the drawer's guide header shows: the guide's name, where it is held, when, and its icons
 * from the guide bundle. A null guide gives no texts and empty icon sets.
 */
class GuideHeaderPresenter(
    private val guide: Guide?,
    private val bundle: GuideBundle?,
    private val venuePersistence: VenuePersistence
) {

    val title: String?
        get() = guide?.name

    /**
     * The venue's name, or its city and state when it has no name; null when the guide has no
     * venue or the venue names neither.
     */
    fun getSubtitle1(context: Context): String? {
        val venue = guide?.let { venuePersistence.getVenue(it.guideId.toLong()) } ?: return null
        val location = if (!TextUtils.isEmpty(venue.name)) venue.name else Util.joinStrings(", ", venue.city, venue.state)
        return if (TextUtils.isEmpty(location)) null else location
    }

    /**
     * The guide's dates in its own time zone; null when it has no start date.
     */
    fun getSubtitle2(context: Context): String? = guide?.summary?.getDateString(context)

    val iconRawSet: ImageSet
        get() = imageSet(guide?.summary?.iconRawPath)

    val iconSet: ImageSet
        get() = imageSet(guide?.summary?.iconPath)

    private fun imageSet(path: String?): ImageSet = bundle?.getImageSet(path) ?: ImageSet()
}
