/*
 * Inflates the schedule layout into this themeable container and exposes its recycler, empty
 * state, progress bar and empty scroll view to callers. One held row color drives the recycler
 * background. It starts from the row_bgd resource and is replaced by the theme's row color each
 * time applyTheme runs.
 */
package com.sydato.android.schedule.eventlist.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.sydato.android.R
import com.sydato.android.databinding.ScheduleRelativeLayoutBinding
import com.sydato.models.ThemeColor
import com.sydato.ui.component.SpaceAwareEmptyState
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.themeable.GBRelativeLayout

/** Schedule list container whose recycler background follows the theme's row color. */
class ScheduleRelativeLayout : GBRelativeLayout {
    /**
     * Runs as a property initializer, so every constructor inflates the children into this view
     * before any other member reads them.
     */
    private val binding = ScheduleRelativeLayoutBinding.inflate(LayoutInflater.from(context), this)

    val recycler: RecyclerView = binding.recycler
    val emptyState: SpaceAwareEmptyState = binding.emptyState
    val progress: ProgressBar = binding.progress
    val emptyScroll: NestedScrollView = binding.emptyScroll

    /**
     * Fallback color used until a theme supplies one.
     */
    private var color: Int = ContextCompat.getColor(context, R.color.row_bgd)

    override fun applyTheme(theme: AppTheme?) {
        // The theme must be non-null, because the double-bang throws on null before the color
        // changes.
        color = theme!!.get(ThemeColor.ROW_BGD)
        binding.recycler.setBackgroundColor(color)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The recycler background is set here from whatever color is held when inflation
        // finishes, and again whenever a theme is applied.
        binding.recycler.setBackgroundColor(color)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
