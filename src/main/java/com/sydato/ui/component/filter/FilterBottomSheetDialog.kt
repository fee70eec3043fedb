/*
 * Bottom sheet that lists filter items and lets the user reset or apply a selection. The adapter
 * holds the working selection, while checkedTracks keeps the selection the sheet opened with.
 * setActionableButtons reruns after each item click: it enables Apply only when the two sets
 * differ and Reset only when the working set is nonempty. Apply and Reset both dismiss first, so
 * the listener gets onFilterDialogDismissed before onFiltersUpdated or onFiltersCleared.
 */
package com.sydato.ui.component.filter

import android.content.Context
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.sydato.ui.R
import com.sydato.ui.component.BaseBottomSheetDialog
import com.sydato.ui.databinding.ScheduleFiltersSheetBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.withAlpha

class FilterBottomSheetDialog(context: Context, val tracks: List<FilterItem>,
                              val checkedTracks: Set<FilterItem>,
                              val listener: Listener):
        BaseBottomSheetDialog(context), FilterAdapter.Listener {
    private val binding = ScheduleFiltersSheetBinding.inflate(LayoutInflater.from(context),null,false)
    private var adapter : FilterAdapter


    init {
        setContentView(binding.root)
        postSetContentView()

        // Must be created before setActionableButtons, which reads adapter.checkedTracks.
        adapter = FilterAdapter(tracks, checkedTracks, this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        setActionableButtons()

        binding.resetFilters.setOnClickListener {
            dismiss()

            // This tests the opening selection, not the working set, so clearing is reported only
            // when filters were active when the sheet opened.
            if (!checkedTracks.isEmpty()) {
                this.listener.onFiltersCleared()
            }
        }

        binding.applyFilters.setOnClickListener {
            dismiss()

            // Set equality compares contents, so checking and then unchecking the same item counts
            // as no change.
            if (adapter.checkedTracks != checkedTracks) {
                this.listener.onFiltersUpdated(adapter.checkedTracks)
            }
        }
    }

    private fun getButtonTextColor(isEnabled: Boolean): Int {
        val textColor = AppThemeUtil.getColor(context, R.color.button_flat_text)
        if (!isEnabled) {
            // Disabled buttons use the enabled text color at half alpha.
            return withAlpha(textColor, .5f)
        }

        return textColor
    }

    private fun setActionableButtons() {
        binding.resetFilters.isEnabled = !adapter.checkedTracks.isEmpty()
        binding.resetFilters.setTextColor(getButtonTextColor(!adapter.checkedTracks.isEmpty()))

        val shouldFiltersUpdate = adapter.checkedTracks != checkedTracks
        binding.applyFilters.isEnabled = shouldFiltersUpdate
        binding.applyFilters.setTextColor(getButtonTextColor(shouldFiltersUpdate))
    }

    override fun onTrackItemClicked() {
        setActionableButtons()
    }

    override fun dismiss() {
        super.dismiss()
        this.listener.onFilterDialogDismissed()
    }

    interface Listener {
        fun onFiltersUpdated(checkedTracks: Set<FilterItem>)
        fun onFiltersCleared()
        fun onFilterDialogDismissed()
    }
}
