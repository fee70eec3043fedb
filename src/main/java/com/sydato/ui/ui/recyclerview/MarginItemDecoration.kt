package com.sydato.ui.ui.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a list: [margin] between neighbouring items along the list's orientation,
 * and [endMargin] after the last item.
 */
class MarginItemDecoration(
    private val margin: Int,
    private val endMargin: Int,
    private val orientation: Orientation
) : RecyclerView.ItemDecoration() {

    enum class Orientation {
        HORIZONTAL,
        VERTICAL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = position == state.itemCount - 1
        val after = if (last) endMargin else margin
        when (orientation) {
            Orientation.HORIZONTAL -> outRect.right = after
            Orientation.VERTICAL -> outRect.bottom = after
        }
    }
}
