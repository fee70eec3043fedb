/*
 * A list adapter that binds each given tour stop into a row view inflated from the
 * skip-destination row layout; the items are set once, at construction.
 */
package com.sydato.android.app.activity.tour

import com.sydato.android.R
import com.sydato.bindableadapter.BindableAdapter
import com.sydato.persistence.guide.GuideTourStop

class TourSkipDestinationDialogAdapter(
        guideTourStops: List<GuideTourStop>
) : BindableAdapter<GuideTourStop, TourSkipDestinationDialogRowView>(R.layout.view_skip_destination_row_item) {

    init {
        setItems(guideTourStops)
    }
}
