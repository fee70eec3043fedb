/*
 * Map fragment that shows one pin for one coordinate pair and pads the map on the left and bottom.
 * setLocation stores the coordinates and requests the map. onMapReady then configures the map,
 * applies the padding and drops the pin. A global layout listener supplies the view size, and
 * onCreateView sets fixed dp corner sizes; the two padding getters combine them. The pin is drawn
 * only once the map exists and the coordinates lie within latitude and longitude bounds.
 */
package com.sydato.android.mapview

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.SupportMapFragment

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleLocationFragment : SupportMapFragment(), LocationView, OnMapReadyCallback, GoogleMap.OnMapLoadedCallback {
    /**
     * Null until onMapReady; dropPin and updateMapPadding check it before touching the map.
     */
    private var map: GoogleMap? = null

    /**
     * Last laid-out view size in pixels, written by the layout listener.
     */
    private var height: Int = 0

    private var width: Int = 0
    /**
     * 35 dp by 73 dp converted to pixels in onCreateView; subtracted from the view size to get the
     * padding.
     */
    private var googleHeight: Int = 0
    private var googleWidth: Int = 0

    // Out of range until a real location is set
    private var lat: Double = 91.0
    private var lon: Double = 181.0

    /**
     * Stored until onMapReady, which is the only place it is attached to the map, so it must be
     * set before the map becomes ready.
     */
    private var mapClickListener: GoogleMap.OnMapClickListener? = null

    /**
     * Held so the previous pin can be removed before a new one is added.
     */
    private var marker: Marker? = null

    /**
     * Moves the camera to the location, shifted so the pin stays centered
     * within the padded area of the map.
     */
    private fun adjustForPadding(map: GoogleMap, lat: Double, lon: Double) {
        // The projection is read before moveCamera, so the degree spans below come from the
        // current camera, not the fixed zoom 15 applied afterwards.
        val mProjection: Projection = map.getProjection()
        val left = Point(0, 0)
        val center = Point(
            this.googlePaddingLeft,
            this.googlePaddingBottom
        )

        val leftLatLng: LatLng? = mProjection.fromScreenLocation(left)
        val centerLatLng: LatLng? = mProjection.fromScreenLocation(center)

        // Degrees of longitude per pixel across the left padding, times the bottom padding,
        // halved. Example: 0.01° over 100 px is 0.0001°/px, and with 50 px bottom padding 0.0025°
        // is added to latitude while longitude gains 0.005°.
        val adjustLatitude: Double =
            (((centerLatLng!!.longitude - leftLatLng!!.longitude) / googlePaddingLeft) *
                    googlePaddingBottom) / 2
        val adjustLongitude: Double = (centerLatLng.longitude - leftLatLng.longitude) / 2
        val cameraPosition = CameraUpdateFactory.newLatLngZoom(
            LatLng(lat + adjustLatitude, lon + adjustLongitude), 15f
        )
        map.moveCamera(cameraPosition)
    }

    private fun dropPin() {
        // Does nothing while the coordinates are still the out-of-range defaults or the map is not
        // ready; onMapReady calls this again.
        if (validBounds(lat, lon) && map != null) {
            // Padding is refreshed first so the camera shift below uses the current view size.
            updateMapPadding()
            val latLng = LatLng(lat, lon)
            marker?.remove()
            marker = map!!.addMarker(MarkerOptions().position(latLng))

            adjustForPadding(map!!, lat, lon)
        }
    }

    /**
     * Example: at density 2, googleHeight is 70 px, so a 400 px tall view gives 330 px.
     */
    private val googlePaddingBottom: Int
        get() = height - googleHeight

    private val googlePaddingLeft: Int
        get() = width - googleWidth

    private fun updateMapPadding() {
        if (map != null) {
            map!!.setPadding(googlePaddingLeft, 0, 0, googlePaddingBottom)
        }
    }

    /**
     * Inclusive range check; the 91/181 defaults fail it.
     */
    private fun validBounds(lat: Double, lon: Double): Boolean {
        return lat >= -90.0 && lat <= 90.0 && lon >= -180.0 && lon <= 180.0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Fixed corner size in dp, scaled by screen density and truncated to whole pixels.
        googleHeight = (35 * resources.displayMetrics.density).toInt()
        googleWidth = (73 * resources.displayMetrics.density).toInt()
        val view = super.onCreateView(layoutInflater, viewGroup, bundle)
        val vto = view.viewTreeObserver

        // Runs on every layout pass and is never removed, so the padding follows each size change.
        vto.addOnGlobalLayoutListener {
            width = view.width
            height = view.height
            updateMapPadding()
        }
        return view
    }

    override fun onMapLoaded() {
        updateMapPadding()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        map!!.getUiSettings().setAllGesturesEnabled(true)
        map!!.getUiSettings().setMapToolbarEnabled(false)
        map!!.getUiSettings().setMyLocationButtonEnabled(false)
        map!!.getUiSettings().setCompassEnabled(false)
        map!!.getUiSettings().setIndoorLevelPickerEnabled(false)
        // onMapLoaded applies the padding again once the map finishes loading.
        map!!.setOnMapLoadedCallback(this)
        map!!.setIndoorEnabled(false)
        updateMapPadding()
        dropPin()


        if (mapClickListener != null) {
            map!!.setOnMapClickListener(mapClickListener)
        }
    }

    override fun setLocation(lat: Double, lon: Double) {
        this.lat = lat
        this.lon = lon
        // Each call requests the map again; onMapReady then reapplies the settings and redraws the
        // pin at the new coordinates.
        getMapAsync(this)
    }

    fun setOnMapClickListener(mapClickListener: GoogleMap.OnMapClickListener?) {
        this.mapClickListener = mapClickListener
    }
}
