package com.sydato.android.schedule.adhoc.util

import com.sydato.android.model.Location
import com.sydato.persistence.guide.GuideLocation

/**
 * Converts between the meeting form's Location (name and address) and the GuideLocation the
 * location picker returns (name and description); coordinates are carried over, 0 standing for
 * unknown on the Location side.
 */
object LocationConversionUtil {

    fun convertLocationToGuideLocation(location: Location?): GuideLocation? {
        if (location == null) {
            return null
        }
        val guideLocation = GuideLocation()
        guideLocation.name = location.title
        guideLocation.description = location.subTitle
        guideLocation.latitude = location.latitude.toFloat()
        guideLocation.longitude = location.longitude.toFloat()
        return guideLocation
    }

    fun convertGuideLocationToLocation(guideLocation: GuideLocation?): Location {
        val location = Location()
        if (guideLocation != null) {
            location.name = guideLocation.name
            location.setAddress(guideLocation.description)
            location.latitude = guideLocation.latitude?.toDouble() ?: 0.0
            location.longitude = guideLocation.longitude?.toDouble() ?: 0.0
        }
        return location
    }
}
