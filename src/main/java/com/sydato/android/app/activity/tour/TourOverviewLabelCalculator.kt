/*
 * Builds the tour overview text for a list of tour stops: the total walking distance with a
 * walking time, plus an audio line when audio time remains. The distance and time come from two
 * calculators that are built once per instance from the same persistence object and stop list.
 * getLabel passes the distance in meters into the time calculator, so the distance and walking
 * time in the label come from the same figure.
 */
package com.sydato.android.app.activity.tour

import android.content.Context
import com.sydato.android.R
import com.sydato.persistence.TourPersistence
import com.sydato.persistence.guide.GuideTourStop
import java.text.DecimalFormat

class TourOverviewLabelCalculator(
        val context: Context,
        val tourPersistence: TourPersistence,
        val productIdentifier: String,
        val tourStops: List<GuideTourStop>
) {

    private val tourDistanceCalculator = TourDistanceCalculator(tourPersistence, tourStops)
    private val tourTimeCalculator = TourTimeCalculator(tourPersistence, productIdentifier, tourStops)

    /**
     * The distance is computed once in meters and used twice: it is converted to miles for
     * display, and it is passed unconverted to the walking-time estimate.
     */
    fun getLabel() : String {
        val totalTourDistanceMeters = tourDistanceCalculator.getTotalTourDistanceMeters()
        val totalTourDistance = tourDistanceCalculator.convertMetersToMiles(totalTourDistanceMeters).formatToString()
        val remainingWalkingTime = tourTimeCalculator.getWalkingTimeRemaining(totalTourDistanceMeters).toLong()
        val walkingTimeString = tourTimeCalculator.intervalToHumanReadableTime(context, remainingWalkingTime, false)

        val remainingMediaMillis = tourTimeCalculator.getAudioTimeRemaining(context, 0)
        val mediaTimeString = tourTimeCalculator.intervalToHumanReadableTime(context, remainingMediaMillis, true)

        val resources = context.resources
        var labelString = resources.getString(R.string.TOUR_WALKING_DURATION, totalTourDistance, walkingTimeString)
        // The audio line is added only when the duration is positive, so a tour with no remaining
        // audio shows a single line.
        if (remainingMediaMillis > 0) {
            labelString += "\n" + resources.getString(R.string.TOUR_AUDIO_DURATION, mediaTimeString)
        }
        return labelString
    }

    /**
     * Formats with at most one decimal and no trailing zero, so 2.46 gives 2.5 and 3.0 gives 3. If
     * the format throws IllegalArgumentException, the string 0 is returned instead.
     */
    private fun Double.formatToString() = try {
        val decimalFormat = DecimalFormat("#.#")
        decimalFormat.format(this)
    } catch (ex: IllegalArgumentException) {
        "0"
    }
}
