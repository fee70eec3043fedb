/*
 * Shows a session's only track as a name beside a colored circle and opens the schedule for that
 * track when tapped. Each attach reads the session and guide from the hosting
 * SessionDetailsContext and loads the colored tracks. With exactly one track it fills in the row;
 * otherwise it hides itself, and TrackRecyclerView handles more than one.
 */
package com.sydato.android.schedule.details.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.sydato.android.app.activity.guide.details.session.SessionDetailsContext
import com.sydato.android.databinding.ViewTrackDetailsBinding
import com.sydato.android.schedule.ScheduleActivity
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.persistence.Persistence
import com.sydato.ui.component.filter.FilterItem
import com.sydato.ui.component.filter.GuideTrackFilterItem
import com.sydato.ui.themeable.GBFrameLayout
import com.sydato.util.DimensionUtil

class TrackSingleView(context: Context, attrs: AttributeSet) : GBFrameLayout(context, attrs), View.OnClickListener {
    private val binding: ViewTrackDetailsBinding =
        ViewTrackDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set only when exactly one track is found. onClick reads it, and onClick can run only after
     * that same branch registers the click listener.
     */
    lateinit var track: FilterItem

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The hosting context must implement SessionDetailsContext, or this cast throws.
        val guideContext = context as SessionDetailsContext

        val tracks = ScheduleUtil.getColoredTracks(guideContext.session, Persistence.GUIDE_SESSION.get(guideContext.guide.id).guideTrackDao)
            .map { GuideTrackFilterItem(it) }

        if (tracks.count() == 1) {
            track = tracks[0]
            binding.name.text = track.title
            binding.icon.setImageDrawable(
                TrackCircleBuilder(guideContext, getColor(track), DimensionUtil.dpToPx(guideContext, 16f)).build())
            setOnClickListener(this)
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        ScheduleActivity.start(context, track)
    }

    private fun getColor(track: FilterItem): Int {
        return try {
            // Any value that parseColor rejects throws, and the catch turns it into white, so a
            // bad color never breaks the attach.
            Color.parseColor(track.colorHexValue)
        } catch (e: Exception) {
            Color.WHITE
        }
    }
}
