/*
 * Frame layout that chooses a Google map fragment or an empty placeholder, depending on whether
 * Play Services reports success. One of the initialize overloads must run before setLocation,
 * which forwards to the chosen view. Map clicks become calls to the View click listener given to
 * setOnClickListener.
 */
package com.sydato.android.mapview

import com.google.android.gms.maps.GoogleMap

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.maps.model.LatLng

class LocationViewCompat : FrameLayout, GoogleMap.OnMapClickListener {
    private var locationView: LocationView? = null
    private var googleLocationView: GoogleLocationFragment? = null

    private var clickListener: View.OnClickListener? = null

    companion object {
        private fun isGooglePlayServicesEnabled(context: Context): Boolean {
            // Any exception from the check is treated as unavailable.
            return try {
                // 0 is the Play Services success result code
                com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == 0
            } catch (e: Exception) {
                false
            }
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun showEmptyView() {
        // The whole layout is hidden, so the placeholder added below never shows.
        visibility = GONE
        locationView = EmptyLocationView(context)
        addView(locationView as View)
        googleLocationView = null
    }

    fun initialize(context: Context, googleLocationView: GoogleLocationFragment?) {
        if (isGooglePlayServicesEnabled(context)) {
            this.googleLocationView = googleLocationView
            this.locationView = googleLocationView
            // When services are available the fragment passed in must be non-null, or this throws.
            googleLocationView!!.setOnMapClickListener(this)
        } else {
            showEmptyView()
        }
    }

    fun initialize(context: Context) {
        if (isGooglePlayServicesEnabled(context)) {
            // Requires the context to be an AppCompatActivity holding a GoogleLocationFragment
            // under R.id.googleLocationView; otherwise the cast or the !! below throws.
            this.googleLocationView = (context as AppCompatActivity).supportFragmentManager
                .findFragmentById(R.id.googleLocationView) as GoogleLocationFragment?
            this.locationView = googleLocationView

            this.googleLocationView!!.setOnMapClickListener(this)
        } else {
            showEmptyView()
        }
    }

    /**
     * True only after initialize chose the fallback.
     */
    val isEmptyLocationView: Boolean
        get() = locationView != null && locationView is EmptyLocationView

    /**
     * Empty, like onDestroy, onPause, onResume and hideLocationViewCompat; calling them has no
     * effect.
     */
    fun onCreate(savedInstanceState: Bundle?) {
    }

    fun onDestroy() {
    }

    /**
     * The tapped coordinates are discarded, and the listener receives this layout as the clicked
     * view.
     */
    override fun onMapClick(latLng: LatLng) {
        if (clickListener != null) {
            clickListener!!.onClick(this)
        }
    }

    fun onPause() {
    }

    fun onResume() {
    }

    fun setLocation(lat: Double, lon: Double) {
        if (locationView != null) {
            locationView!!.setLocation(lat, lon)
        } else {
            googleLocationView!!.setLocation(lat, lon)
        }
    }

    /**
     * Not passed to super, so the listener fires only for map clicks, not ordinary taps on the
     * layout.
     */
    override fun setOnClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }

    fun hideLocationViewCompat() {
    }
}
