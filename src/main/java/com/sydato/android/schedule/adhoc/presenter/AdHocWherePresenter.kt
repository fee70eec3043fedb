/*
 * Remembers the location chosen for an ad hoc item and shows it on the view.
 */
package com.sydato.android.schedule.adhoc.presenter

import com.sydato.android.model.Location

class AdHocWherePresenter(private val view: View) {
    private var setFromSavedState = false
    private var location: Location? = null

    interface View {
        fun setLocation(title: String, subTitle: String)
        fun setNoLocation()
    }

    /**
     * A null location shows the no-location state but keeps any location stored earlier, so
     * getLocation can still return it.
     */
    private fun setLocation(location: Location?) {
        if (location != null) {
            this.location = location
            view.setLocation(location.title, location.subTitle)
        } else {
            view.setNoLocation()
        }
    }

    fun getLocation(): Location? {
        return location
    }

    /**
     * The initial location applies only when none is stored yet, so a location set earlier, for
     * example from saved state, is not overwritten.
     */
    fun setLocationFromInitiate(location: Location?) {
        if (this.location == null) {
            setLocation(location)
        }
    }

    fun setLocationFromSavedState(location: Location?) {
        setLocation(location)
    }
}
