/*
 * Map view that stays hidden until it can show one pin for one coordinate pair. The map is padded
 * on the left and bottom by the view size minus a fixed dp corner. The constructor initializes
 * maps and requests the map. setLocation and onMapReady can arrive in either order, and the
 * locationSet and locationShown flags let whichever comes second drop the pin. onMeasure keeps the
 * size and padding current, and dropPin makes the view visible.
 */
package com.sydato.android.mapview

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.Projection

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet

import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class GoogleLocationView : MapView, LocationView, OnMapReadyCallback, GoogleMap.OnMapLoadedCallback {
    /**
     * Measured size in pixels, updated on each onMeasure.
     */
    private var heigth: Int = 0

    private var widht: Int = 0

    // Out of range until a real location is set
    private var lat: Double = 91.0

    private var lon: Double = 181.0

    /**
     * locationSet records that setLocation ran; locationShown records that a pin was drawn and is
     * never reset.
     */
    private var locationShown: Boolean = false
    private var locationSet: Boolean = false
    private var map: GoogleMap? = null

    private var mapClickListener: GoogleMap.OnMapClickListener? = null

    /**
     * Computed once at construction from display density: 35 dp tall, 73 dp wide, truncated to
     * pixels.
     */
    private val googleHeight =
        (35 * resources.displayMetrics.density).toInt()

    private val googleWidth =
        (73 * resources.displayMetrics.density).toInt()

    /**
     * Moves the camera to the location, shifted so the pin stays centered
     * within the padded area of the map.
     */
    private fun adjustForPadding(map: GoogleMap, lat: Double, lon: Double) {
        // The projection is read before moveCamera, so the spans reflect the current camera, not
        // zoom 15.
        val mProjection: Projection = map.getProjection()
        val left =
            Point(0, 0)
        val center =
            Point(
                this.googlePaddingLeft,
                this.googlePaddingBottom
            )
        val leftLatLng = mProjection.fromScreenLocation(left)
        val centerLatLng = mProjection.fromScreenLocation(center)

        // Example: a 100 px left padding spanning 0.01° gives 0.0001°/px; times a 40 px bottom
        // padding and halved, that adds 0.002° to latitude, and longitude gains 0.005°.
        val adjustLatitude =
            (((centerLatLng!!.longitude - leftLatLng!!.longitude) / googlePaddingLeft) *
                    googlePaddingBottom) / 2
        val adjustLongitude = (centerLatLng.longitude - leftLatLng.longitude) / 2
        val cameraPosition =
            CameraUpdateFactory.newLatLngZoom(
                LatLng(lat + adjustLatitude, lon + adjustLongitude), 15f
            )
        map.moveCamera(cameraPosition)
    }

    private fun dropPin() {
        // No-op until the map exists and the coordinates are in range; onMapReady retries when
        // locationSet is true.
        if (validBounds(lat, lon) && map != null) {
            locationShown = true
            updateMapPadding()
            visibility = VISIBLE
            val latLng = LatLng(lat, lon)
            // clear removes every marker and shape on the map, so only this pin remains.
            map!!.clear()
            map!!.addMarker(MarkerOptions().position(latLng))
            adjustForPadding(map!!, lat, lon)
        }
    }

    private val googlePaddingBottom: Int
        get() = heigth - googleHeight

    private val googlePaddingLeft: Int
        get() = widht - googleWidth

    private fun updateMapPadding() {
        if (map != null) {
            map!!.setPadding(googlePaddingLeft, 0, 0, googlePaddingBottom)
        }
    }

    private fun validBounds(lat: Double, lon: Double): Boolean {
        return lat >= -90.0 && lat <= 90.0 && lon >= -180.0 && lon <= 180.0
    }


    /**
     * MapsInitializer runs before getMapAsync, and the view starts hidden until a location is shown.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        MapsInitializer.initialize(context)
        getMapAsync(this)
        visibility = INVISIBLE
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
        map!!.setIndoorEnabled(false)
        map!!.setOnMapLoadedCallback(this)

        updateMapPadding()
        // Covers setLocation arriving before the map was ready; a pin already shown is not redrawn
        // here.
        if (locationSet && !locationShown) {
            dropPin()
        }
        if (mapClickListener != null) {
            map!!.setOnMapClickListener(mapClickListener)
        }

    }

    /**
     * Runs on every measure pass; before the map exists, the padding update inside does nothing.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        heigth = measuredHeight
        widht = measuredWidth
        updateMapPadding()
    }

    override fun setLocation(lat: Double, lon: Double) {
        this.lat = lat
        this.lon = lon
        locationSet = true
        // Called directly, so the pin appears at once if the map is already ready.
        dropPin()
    }

    /**
     * Attached only inside onMapReady, so it takes effect only if set before the map is ready.
     */
    fun setOnMapClickListener(mapClickListener: GoogleMap.OnMapClickListener?) {
        this.mapClickListener = mapClickListener
    }

}
