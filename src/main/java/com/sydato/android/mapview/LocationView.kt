package com.sydato.android.mapview

/**
 * A view that shows one place: the Google map (GoogleLocationView, GoogleLocationFragment) or,
 * without Play Services, the empty stand-in (EmptyLocationView).
 */
interface LocationView {
    fun setLocation(lat: Double, lon: Double)
}
