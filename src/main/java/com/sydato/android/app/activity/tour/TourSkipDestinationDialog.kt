/*
 * A bottom sheet that holds the skip-to-destination view for one guide and tour. The view is
 * initialized with this dialog as its listener, so it can close the sheet through closeDialog.
 */
package com.sydato.android.app.activity.tour

import android.content.Context
import android.view.LayoutInflater
import com.sydato.android.databinding.DialogSkipToDestinationBinding
import com.sydato.ui.component.BaseBottomSheetDialog

class TourSkipDestinationDialog(
        context: Context,
        val productIdentifier: String,
        val guideId: Long,
        val tourId: Long
) : BaseBottomSheetDialog(context), TourSkipToDestinationView.Listener {

    private val binding = DialogSkipToDestinationBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        binding.skipToDestination.initView(guideId, tourId, this)
        postSetContentView()
    }

    override fun closeDialog() {
        dismiss()
    }

    /**
     * The opened metric is recorded only when the sheet is not already showing, so repeated calls
     * to show neither count twice nor show the sheet again.
     */
    override fun show() {
        if (!this.isShowing) {
            TourMetrics().trackTourSkipToDestinationOpened(tourId)
            super.show()
        }
    }
}
