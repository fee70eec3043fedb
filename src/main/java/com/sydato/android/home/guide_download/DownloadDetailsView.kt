/*
 * Shows the download details of one guide. A single bindObject call hands the same
 * GuideDownloadData to the header, description, location and download button children. It also
 * shows a map pinned at the guide's venue, or hides the map when there is no venue. The layout is
 * inflated and attached to this frame during construction.
 */
package com.sydato.android.home.guide_download

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sydato.android.databinding.ViewDownloadDetailsBinding
import com.sydato.bindableadapter.Bindable

class DownloadDetailsView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs),
    Bindable<GuideDownloadData> {

    lateinit var guide: GuideDownloadData

    private val binding: ViewDownloadDetailsBinding =
        ViewDownloadDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Exposed so the hosting screen can aim its view-more control at the description and read its
     * margins.
     */
    val detailsDescription: DownloadDescriptionView = binding.detailsDescription

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The map is initialized here, once inflation finishes, so it is ready before bindObject
        // sets a location on it.
        binding.locationMap.initialize(context)
    }

    override fun bindObject(data: GuideDownloadData) {
        guide = data
        binding.downloadDetailsHeader.detailsHeader.bindObject(data)
        binding.detailsDescription.bindObject(data)
        binding.detailsLocation.bindObject(data)
        binding.downloadButton.bindObject(data)

        // Without a venue there are no coordinates, so the map is set to GONE and takes no space.
        // A venue sets VISIBLE again, which matters if the view is bound a second time.
        if (data.guide.venue == null) {
            binding.locationMap.visibility = GONE
        } else {
            binding.locationMap.visibility = VISIBLE
            val latitude = data.guide.venue.latitude
            val longitude = data.guide.venue.longitude
            binding.locationMap.setLocation(latitude, longitude)
        }
    }
}
