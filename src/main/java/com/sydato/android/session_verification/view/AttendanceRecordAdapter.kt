/*
 * Lists attendance records under sticky date headers, with an optional session capacity row held
 * at position 0. setSessionCapacityInfo inserts or replaces that row and sets hasSessionCapacity;
 * after that, setItems keeps the row ahead of each new list. Header ids come from each record's
 * start-of-day millis. shouldDecorate compares neighbouring ids, so decoration applies only
 * between rows of the same day.
 */
package com.sydato.android.session_verification.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.util.AttendanceRecordItemDelegate
import com.sydato.android.session_verification.view.capacity.AttendanceRecordScanCapacityView
import com.sydato.bindableadapter.Decoratable
import com.sydato.bindableadapter.Delegate
import com.sydato.bindableadapter.DelegateAdapter
import com.sydato.models.scanning.SessionCapacityUpdate
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import org.joda.time.format.DateTimeFormat

class AttendanceRecordAdapter(guideId: Long, deleteListener: AttendanceRecordItemView.DeleteListener) : DelegateAdapter<Any>(), StickyHeaderAdapter<AttendanceRecordAdapter.StickyHeaderViewHolder>, Decoratable {

    /**
     * Once set to true it never goes back to false. While true, item 0 is assumed to be the
     * capacity row.
     */
    private var hasSessionCapacity = false

    private val dateTimeFormatter = DateTimeFormat.shortDate()

    init {
        registerDelegate(Delegate(SessionCapacityUpdate::class.java, AttendanceRecordScanCapacityView::class.java, R.layout.view_attendance_record_session_capacity))
        registerDelegate(AttendanceRecordItemDelegate(guideId, false, deleteListener))
    }

    private fun getSectionHeaderForTimestamp(timestamp: Long): String {
        return dateTimeFormatter.print(timestamp)
    }

    /**
     * Records on the same calendar day, in their timestamp's zone, share an id. For example, 09:00
     * and 17:30 on one day both map to that day's midnight millis. Any item that is not a record,
     * such as the capacity row, yields 0.
     */
    override fun getHeaderId(position: Int): Long {
        val item: Any = getItemAt(position)
        return if (item is AttendanceRecordItem) item.timestamp.withTimeAtStartOfDay().millis else 0
    }

    /**
     * Callers pass only records, and the existing capacity item is put back in front. For example,
     * capacity C with items [a, b] becomes [C, a, b]; null items leave just [C].
     */
    override fun setItems(items: List<Any>?) {
        // We need to preserve the session capacity view when setting items
        if (hasSessionCapacity) {
            val sessionCapacity = getItemAt(0)
            val sessionCapacityList = ArrayList<Any>()
            sessionCapacityList.add(sessionCapacity)
            if (items != null) sessionCapacityList.addAll(items)
            super.setItems(sessionCapacityList)
        } else {
            super.setItems(items)
        }
    }

    /**
     * A new capacity update replaces the old one by removing item 0 and inserting at 0. This
     * relies on the capacity row always sitting first.
     */
    fun setSessionCapacityInfo(sessionCapacity: SessionCapacityUpdate) {
        if (hasSessionCapacity) {
            removeItem(getItemAt(0))
            addItem(0, sessionCapacity)
        } else {
            addItem(0, sessionCapacity)
            hasSessionCapacity = true
        }
    }

    override fun shouldDecorate(position: Int): Boolean {
        // The capacity row is never decorated.
        if (hasSessionCapacity && position == 0) {
            return false
        }

        // The last row is never decorated. Any other row is decorated only when the next row falls
        // on the same day, for example two records at 10:00 and 11:00 on one date.
        return position < itemCount - 1 && getHeaderId(position) == getHeaderId(position + 1)
    }

    override fun onBindHeaderViewHolder(holder: AttendanceRecordAdapter.StickyHeaderViewHolder, position: Int) {
        // The header id is a start-of-day millis value, printed here in the short date style.
        val sectionHeader = getSectionHeaderForTimestamp(getHeaderId(position))
        holder.textView.text = sectionHeader
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): AttendanceRecordAdapter.StickyHeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_component_row_header_refresh, parent, false) as TextView
        return AttendanceRecordAdapter.StickyHeaderViewHolder(view)
    }

    class StickyHeaderViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
