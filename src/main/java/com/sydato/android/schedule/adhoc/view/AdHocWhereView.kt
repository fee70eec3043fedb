/*
 * Form field that shows the chosen location for an ad hoc event. initiate converts the incoming
 * Location to a GuideLocation and renders it. Tapping the empty field starts
 * AdHocLocationSelectActivity for a result. Before launching, the view registers
 * AdHocWhereActivityDelegate with the host's activity observable when the host is an
 * ObservableActivity, so the picker's result can come back through that delegate.
 * getCurrentLocation converts the held GuideLocation back to a Location, and the clear button
 * drops it.
 */
package com.sydato.android.schedule.adhoc.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sydato.android.databinding.ViewAdhocEventWhereBinding
import com.sydato.android.model.Location
import com.sydato.android.schedule.adhoc.activity.AdHocLocationSelectActivity
import com.sydato.android.schedule.adhoc.util.LocationConversionUtil
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.guide.GuideLocation

class AdHocWhereView(context: Context, attributeSet: AttributeSet?): FrameLayout(context, attributeSet) {
    private val binding = ViewAdhocEventWhereBinding.inflate(LayoutInflater.from(context), this)
    private var selectedLocation: GuideLocation? = null
    private val activityDelegate: ActivityDelegate.Observer = AdHocWhereActivityDelegate(context, this)

    private fun setSelectedLocation(location: Location?) {
        selectedLocation = LocationConversionUtil.convertLocationToGuideLocation(location)
        update()
    }

    fun getCurrentLocation(): Location {
        return LocationConversionUtil.convertGuideLocationToLocation(selectedLocation)
    }

    private fun toggleState(empty: Boolean) {
        // The field is clickable only while it is empty, so a filled field must be cleared before
        // another location can be picked.
        setClickable(empty)
        binding.name.visibility = if (empty) GONE else VISIBLE
        binding.description.visibility = if (empty) GONE else VISIBLE
        binding.clear.visibility = if (empty) GONE else VISIBLE
        binding.hint.visibility = if (empty) VISIBLE else GONE
        binding.chevron.visibility = if (empty) VISIBLE else GONE
        binding.locationPin.visibility = if (empty) VISIBLE else GONE
    }

    private fun update() {
        // A location whose name is null or empty counts as no selection and shows the hint state.
        if (selectedLocation == null || selectedLocation?.name.isNullOrEmpty()) {
            toggleState(true)
        } else {
            toggleState(false)

            binding.name.text = selectedLocation?.name
            binding.name.visibility = VISIBLE

            if (selectedLocation?.description.isNullOrEmpty()) {
                binding.description.visibility = GONE
            } else {
                binding.description.text = selectedLocation?.description
                binding.description.visibility = VISIBLE
            }
        }
    }

    fun initiate(location: Location?, guideId: Long) {
        setSelectedLocation(location)

        setOnClickListener {
            // Listen for the picker's result through the hosting activity
            if (context is ObservableActivity) {
                val activity = context as ObservableActivity
                activity.activityObservable?.register(activityDelegate)
            }

            // The view's context must itself be an Activity, because startActivityForResult is
            // called on it directly.
            val activity = context as Activity
            activity.startActivityForResult(AdHocLocationSelectActivity.makeIntent(context, guideId), AdHocLocationSelectActivity.LOCATION_REQUEST_CODE)
        }
        update()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.clear.setOnClickListener {
            // After clearing, getCurrentLocation converts a null selection.
            selectedLocation = null
            update()
        }
    }
}
