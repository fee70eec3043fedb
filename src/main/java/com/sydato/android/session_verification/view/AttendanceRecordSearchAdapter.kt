/*
 * Adapter for search results with record rows only: no capacity row and no date headers. Its
 * delegate sets isSearch, so rows show the attendee's email without a time.
 */
package com.sydato.android.session_verification.view

import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.util.AttendanceRecordItemDelegate
import com.sydato.bindableadapter.DelegateAdapter

class AttendanceRecordSearchAdapter(guideId : Long, deleteListener: AttendanceRecordItemView.DeleteListener) : DelegateAdapter<AttendanceRecordItem>() {
    init {
        registerDelegate(AttendanceRecordItemDelegate(guideId, true, deleteListener))
    }
}
