/*
 * Turns AttendanceRecordItem data into AttendanceRecordItemView rows. It gives each newly created
 * row view the guide id, search flag and delete listener passed to this delegate, so a bound view
 * can build its subtext and report delete presses.
 */
package com.sydato.android.session_verification.util

import android.view.ViewGroup
import com.sydato.android.R
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.view.AttendanceRecordItemView
import com.sydato.bindableadapter.BindableViewHolder
import com.sydato.bindableadapter.Delegate

class AttendanceRecordItemDelegate(
        val guideId: Long,
        val isSearch: Boolean,
        val deleteListener: AttendanceRecordItemView.DeleteListener
) : Delegate<AttendanceRecordItem, AttendanceRecordItemView>(
        AttendanceRecordItem::class.java,
        AttendanceRecordItemView::class.java,
        R.layout.view_attendance_record_item_item) {
    /**
     * These values are copied onto the view only when it is created, not on each bind, so every
     * row from one delegate shares them.
     */
    override fun onCreateViewHolder(parent: ViewGroup): BindableViewHolder<AttendanceRecordItem, AttendanceRecordItemView> {
        val holder = super.onCreateViewHolder(parent)
        holder.itemView.guideId = guideId
        holder.itemView.deleteListener = deleteListener
        holder.itemView.isSearch = isSearch
        return holder
    }
}
