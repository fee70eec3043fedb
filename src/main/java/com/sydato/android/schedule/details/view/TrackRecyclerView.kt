/*
 * A horizontal list of a session's colored tracks, shown only when the session has more than one.
 * It pairs with TrackSingleView, which handles exactly one, so with no tracks both stay hidden. On
 * each attach it reads the session and guide from the hosting SessionDetailsContext and loads the
 * tracks through that guide's track DAO. It then builds a new adapter whose item taps open the
 * schedule for the tapped track.
 */
package com.sydato.android.schedule.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.session.SessionDetailsContext
import com.sydato.android.schedule.ScheduleActivity
import com.sydato.android.schedule.details.adapter.TrackMultiViewAdapter
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.persistence.Persistence
import com.sydato.ui.component.filter.FilterItem
import com.sydato.ui.component.filter.GuideTrackFilterItem
import com.sydato.ui.ui.recyclerview.MarginItemDecoration

class TrackRecyclerView : RecyclerView, TrackMultiViewAdapter.Listener {
    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Layout and adapter are set on every attach; the margin decoration is added only once.
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)

        val margin = resources.getDimensionPixelSize(R.dimen.base_h_padding_medium)
        val endPadding = resources.getDimensionPixelSize(R.dimen.base_h_padding)

        if (itemDecorationCount == 0) {
            addItemDecoration(MarginItemDecoration(margin, endPadding, MarginItemDecoration.Orientation.HORIZONTAL))
        }

        // The hosting context must implement SessionDetailsContext, or this cast throws.
        val guideContext = context as SessionDetailsContext

        val tracks = ScheduleUtil.getColoredTracks(guideContext.session, Persistence.GUIDE_SESSION.get(guideContext.guide.id).guideTrackDao)
            .map { GuideTrackFilterItem(it) }

        // For example, three tracks show the list, while one track leaves it to TrackSingleView.
        if (tracks.count() > 1) {
            adapter = TrackMultiViewAdapter(tracks, this)
            visibility = View.VISIBLE
        } else {
            // An adapter set on an earlier attach stays in place here; only the visibility
            // changes.
            visibility = View.GONE
        }
    }

    override fun onTrackItemClicked(track: FilterItem) {
        // The same entry point that TrackSingleView uses for its single track.
        ScheduleActivity.start(context, track)
    }
}
