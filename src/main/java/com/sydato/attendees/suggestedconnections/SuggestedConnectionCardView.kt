/*
 * Builds one carousel card, a rounded panel whose rows, one per suggestion, are separated by
 * keyline views. Binding reuses the row views already in the panel in order, adds rows and
 * keylines when the new list is longer, and removes whatever is left over, so a rebound card keeps
 * its existing row views.
 */
package com.sydato.attendees.suggestedconnections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import com.sydato.attendees.R
import com.sydato.attendees.databinding.ViewSuggestedConnectionCardBinding
import com.sydato.bindableadapter.Bindable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.RoundedCornerOutlineProvider
import com.sydato.util.DimensionUtil

class SuggestedConnectionCardView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet
) : FrameLayout(context, attributeSet), Bindable<List<SuggestedConnection>> {

    private val binding: ViewSuggestedConnectionCardBinding =
        ViewSuggestedConnectionCardBinding.inflate(LayoutInflater.from(context), this)

    private val backgroundColor = AppThemeUtil.getColor(context, R.color.card_bgd)

    /**
     * Skips keylines and any other non-row child, leaving the iterator just past the returned row.
     */
    private fun getNextChild(currentViewIterator: Iterator<View>): SuggestedConnectionRowView? {
        while (currentViewIterator.hasNext()) {
            val nextChild = currentViewIterator.next()
            if (nextChild is SuggestedConnectionRowView) return nextChild
        }
        return null
    }

    private fun setWidth() {
        // Eighty percent of screen width capped at 600dp: a 1080px screen gives 864px unless 600dp
        // is smaller at that density.
        val width = 0.8F * resources.displayMetrics.widthPixels
        val maxWidth = DimensionUtil.dpToPx(context, 600F)
        this.layoutParams.width = minOf(width.toInt(), maxWidth)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setWidth()
    }

    override fun bindObject(suggestedConnectionList: List<SuggestedConnection>) {
        val inflater = LayoutInflater.from(context)

        binding.content.setBackgroundColor(backgroundColor)
        binding.content.outlineProvider = RoundedCornerOutlineProvider(context)

        // Iterates a snapshot of the children, so views added below don't shift what is reused or
        // removed.
        val currentViewIterator = binding.content.children.toList().iterator()
        for (connection in suggestedConnectionList) {
            val rowView = getNextChild(currentViewIterator)
            if (rowView != null) {
                rowView.setItem(connection)
            } else {
                // A new row after a reused row needs its own separator; after a row added in an
                // earlier pass, the keyline added below already ends the panel, so none is
                // doubled.
                if (binding.content.children.lastOrNull() is SuggestedConnectionRowView) {
                    val line = inflater.inflate(R.layout.keyline_margin_start, this, false)
                    binding.content.addView(line)
                }
                val sCV = SuggestedConnectionRowView(context)
                sCV.setItem(connection)
                binding.content.addView(sCV)
                if (connection != suggestedConnectionList.last()) {
                    val line = inflater.inflate(R.layout.keyline_margin_start, this, false)
                    binding.content.addView(line)
                }
            }
        }

        // Whatever the iterator still holds past the last reused row, keylines and rows alike, is
        // dropped: rebinding a two-row card with one suggestion removes the keyline and the second
        // row.
        while (currentViewIterator.hasNext()) {
            binding.content.removeViewInLayout(currentViewIterator.next())
        }
    }
}
