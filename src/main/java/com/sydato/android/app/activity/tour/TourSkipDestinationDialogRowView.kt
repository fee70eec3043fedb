/*
 * A row in the skip-to-destination list that shows a stop's numbered name, an optional rounded
 * image, and either a current-stop marker or a chevron. Binding also reads the stored current-stop
 * position for the tour; every other stop gets a click that asks for confirmation before skipping
 * there. The product identifier is taken from the global guide at construction, or an empty string
 * when there is none, and is used to find image files, read the stored position and start the
 * skip.
 */
package com.sydato.android.app.activity.tour

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sydato.android.R
import com.sydato.android.databinding.ViewSkipDestinationRowBinding
import com.sydato.android.util.RoundedTransformation
import com.sydato.bindableadapter.Bindable
import com.sydato.persistence.GuideBundleFactory
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuideTourStop
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.util.AppThemeUtil
import com.squareup.picasso.Picasso

class TourSkipDestinationDialogRowView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet), Bindable<GuideTourStop> {

    private val binding = ViewSkipDestinationRowBinding.inflate(LayoutInflater.from(context), this)
    private val tourPreferences = Persistence.TOUR_PREFERENCES.get()
    /**
     * This is read once, when the row is created, so rows that already exist keep the identifier
     * they started with.
     */
    private val productIdentifier: String = GlobalsUtil.GUIDE.let { guide ->
        if (guide != null) guide.productIdentifier else ""
    }

    /**
     * Loads the file from the guide bundle into the image view, scaled to fit and rounded with the
     * base corner radius; a transparent placeholder shows until the load ends.
     */
    private fun setImage(fileName: String) {
        val guideBundle = GuideBundleFactory.get(productIdentifier, context)

        val radius = context.resources.getDimension(R.dimen.base_corner_radius).toInt()
        with(Picasso.with(context)) {
            load(guideBundle.getFileUri(fileName))
                    .fit()
                    .transform(RoundedTransformation(radius, 3))
                    .placeholder(R.drawable.trans)
                    .into(binding.imageView)
        }
    }

    override fun bindObject(tourStop: GuideTourStop) {
        // The number shown is one above the rank, so rank 0 displays as 1.
        val nameAndRank = "${tourStop.rank.toDouble().toInt() + 1}. ${tourStop.name}"
        binding.stopName.text = nameAndRank

        // When the image name is null or empty, the image view is hidden and no load starts.
        tourStop.stopImage?.takeIf { it.isNotEmpty() }?.let {
            binding.imageView.visibility = View.VISIBLE
            setImage(it)
        } ?: run {
            binding.imageView.visibility = View.GONE
        }

        setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd))
        binding.stopName.setTextColor(AppThemeUtil.getColor(context, R.color.app_bgd_text_main))
        binding.currentStop.setTextColor(AppThemeUtil.getColor(context, R.color.app_bgd_text_sub))

        // The stored position plus one is compared with the rank below, so a stored position of 2
        // marks the stop with rank 3 as current.
        val currentStopId = tourPreferences.getCurrentStopPosition(productIdentifier, tourStop.tourId.toLong()).toInt() + 1
        val activity = context as Activity
        // Each bind creates a new confirmation dialog, and the cast requires the view's context to
        // be an Activity.
        val dialog = TourSkipConfirmationDialog(activity)

        // The current stop is disabled, and this branch sets no click listener for it.
        if (currentStopId == tourStop.rank.toDouble().toInt()) {
            binding.currentStop.visibility = View.VISIBLE
            binding.chevron.visibility = View.GONE
            isEnabled = false

        } else {
            binding.currentStop.visibility = View.GONE
            binding.chevron.visibility = View.VISIBLE
            isEnabled = true

            // Confirming the dialog records the followed metric first and then starts the skip to
            // this stop.
            setOnClickListener {
                dialog.showDialog(tourStop) { _, _ ->
                    TourMetrics().trackTourSkipToDestinationFollowed(tourStop.tourId.toLong(), tourStop.id.toLong())
                    TourSkipToStopActivity.skipToStop(activity, productIdentifier, tourStop)
                }
            }
        }
    }

}
