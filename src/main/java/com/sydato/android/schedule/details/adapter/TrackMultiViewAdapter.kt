/*
 * Shows a fixed list of track filter items, each inflated from the schedule detail filter layout
 * and drawn checked, and passes a tap on any item to the listener given at construction.
 */
package com.sydato.android.schedule.details.adapter

import com.sydato.android.R
import com.sydato.bindableadapter.BindableAdapter
import com.sydato.bindableadapter.BindableViewHolder
import com.sydato.ui.component.filter.FilterItem
import com.sydato.ui.component.filter.FilterItemView

class TrackMultiViewAdapter(
    tracks: List<FilterItem>,
    val listener: Listener,
) : BindableAdapter<FilterItem, FilterItemView>(R.layout.schedule_detail_filter_item) {

    interface Listener {
        fun onTrackItemClicked(track: FilterItem)
    }

    init {
        // The items are added once, when the adapter is created.
        addItems(tracks)
    }

    override fun onBindBindableViewHolder(
        bindableViewHolder: BindableViewHolder<FilterItem, FilterItemView>,
        track: FilterItem
    ) {
        super.onBindBindableViewHolder(bindableViewHolder, track)
        // Checked is forced on for every bound item; no state on the item is consulted.
        bindableViewHolder.itemView.setChecked(true)
        // Re-binding replaces the click listener, so a tap always reports the item currently bound
        // to this holder.
        bindableViewHolder.itemView.setOnClickListener { listener.onTrackItemClicked(track) }
    }
}
