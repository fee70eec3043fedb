/*
 * Adapter for filter options that keeps its own mutable checkedTracks set. The set is seeded from
 * selectedTracks, limited to items present in tracks. Each click toggles the item in that set and
 * on its view, then notifies the listener.
 */
package com.sydato.ui.component.filter

import com.sydato.bindableadapter.BindableAdapter
import com.sydato.bindableadapter.BindableViewHolder
import com.sydato.ui.R

class FilterAdapter(tracks: List<FilterItem>, selectedTracks: Set<FilterItem>, val listener: Listener):
        BindableAdapter<FilterItem, FilterOptionView>(R.layout.view_filter_option_item) {
    var checkedTracks: MutableSet<FilterItem> = mutableSetOf()

    init {
        addItems(tracks)
        // Items in selectedTracks that are not in tracks are left out of the set.
        tracks.filterTo(checkedTracks, { selectedTracks.contains(it) })
    }

    override fun onBindBindableViewHolder(bindableViewHolder: BindableViewHolder<FilterItem, FilterOptionView>, track: FilterItem) {
        super.onBindBindableViewHolder(bindableViewHolder, track)
        bindableViewHolder.itemView.setChecked(checkedTracks.contains(track))

        // The listener is rebound on every bind, so a recycled view toggles the track it currently
        // shows.
        bindableViewHolder.itemView.setOnClickListener {
            if (checkedTracks.contains(track)) {
                bindableViewHolder.itemView.setChecked(false)
                checkedTracks.remove(track)
            } else {
                bindableViewHolder.itemView.setChecked(true)
                checkedTracks.add(track)
            }

            listener.onTrackItemClicked()
        }
    }

    interface Listener {
        fun onTrackItemClicked()
    }
}
