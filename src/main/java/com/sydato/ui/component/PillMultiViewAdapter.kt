package com.sydato.ui.component

import com.sydato.bindableadapter.BindableAdapter
import com.sydato.ui.R
import com.sydato.ui.component.filter.FilterItem
import com.sydato.ui.component.filter.PillItemView

/**
 * Items are added once at construction from the given list.
 */
class PillMultiViewAdapter(tracks: List<FilterItem>) : BindableAdapter<FilterItem, PillItemView>(
    R.layout.pill_recycler_item) {

    init {
        addItems(tracks)
    }

    interface Listener {
        fun onTrackItemClicked(item: FilterItem)
    }

}
