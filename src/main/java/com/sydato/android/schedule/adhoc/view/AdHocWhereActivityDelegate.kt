/*
 * Receives activity results for the location picker's request code. It turns the picked
 * GuideLocation into a Location and passes it, with the hosting activity's guide id, to the view's
 * initiate.
 */
package com.sydato.android.schedule.adhoc.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.sydato.android.schedule.adhoc.activity.AdHocLocationSelectActivity
import com.sydato.android.schedule.adhoc.util.LocationConversionUtil
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.GuideActivity
import com.sydato.persistence.guide.GuideLocation

/**
 * Hands the location picked in AdHocLocationSelectActivity back to the form's AdHocWhereView.
 */
class AdHocWhereActivityDelegate(private val context: Context, private val view: AdHocWhereView) :
        ActivityDelegate.Observer() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Other request codes return false and stay unclaimed; a picker result returns true even
        // when it was cancelled.
        if (requestCode != AdHocLocationSelectActivity.LOCATION_REQUEST_CODE) {
            return false
        }
        if (resultCode == Activity.RESULT_OK) {
            // A missing or mistyped extra gives null, which converts to an empty Location instead
            // of failing.
            val location = data?.getSerializableExtra(AdHocLocationSelectActivity.LOCATION_KEY) as? GuideLocation
            // The guide id is -1 when the host is not a GuideActivity.
            val guideId = (context as? GuideActivity)?.guideId ?: -1L
            view.initiate(LocationConversionUtil.convertGuideLocationToLocation(location), guideId)
        }
        return true
    }
}
