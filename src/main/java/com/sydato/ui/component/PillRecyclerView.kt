/*
 * Shows pill items in a single horizontal row, setting up its own layout each time it is attached
 * to a window, and acts as the pill adapter's listener with track clicks ignored.
 */
package com.sydato.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.ui.R
import com.sydato.ui.component.filter.FilterItem
import com.sydato.ui.ui.recyclerview.MarginItemDecoration

class PillRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs), PillMultiViewAdapter.Listener {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A new horizontal, non-reversed layout manager replaces any earlier one on every attach.
        layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        // The margin decoration is added only once, however often the list is attached.
        if (itemDecorationCount == 0) {
            addItemDecoration(
                MarginItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.base_h_padding_medium),
                    resources.getDimensionPixelSize(R.dimen.base_h_padding),
                    MarginItemDecoration.Orientation.HORIZONTAL
                )
            )
        }

        // Attaching always makes the list visible, overriding any hidden state set beforehand.
        visibility = View.VISIBLE
    }

    override fun onTrackItemClicked(track: FilterItem) {
        // no-op
    }

}
