/*
 * Renders one attendance record row: avatar, name, subtext, an attending indicator, and an
 * overflow button that opens a delete popup. The owning delegate sets guideId, isSearch and
 * deleteListener before binding. bindObject stores the item so that onDeletePressed can pass it to
 * deleteListener. isSearch decides whether the subtext includes the verification time.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import com.sydato.android.databinding.ViewAttendanceRecordItemBinding
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.bindableadapter.Bindable
import com.sydato.models.util.UserUtil
import com.sydato.ui.themeable.ChameleonGBFrameLayout
import org.joda.time.format.DateTimeFormat

class AttendanceRecordItemView(
    context: Context,
    attrs: AttributeSet?
) : ChameleonGBFrameLayout(context, attrs),
    Bindable<AttendanceRecordItem>,
    DeleteAttendanceRecordPopUpMenu.DeletePressedListener {

    /**
     * Must be assigned before a delete is pressed, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deleteListener: DeleteListener
    var isSearch : Boolean = false

    private val binding: ViewAttendanceRecordItemBinding

    init {
        binding = ViewAttendanceRecordItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var guideId: Long = -1
    private val bullet = "\u2022"

    interface DeleteListener {
        fun onDeletePressed(item: AttendanceRecordItem)
    }

    /**
     * Chosen once, when the view is built, from the device's 24-hour setting. For example, 14:05
     * prints as "14:05" or "2:05PM".
     */
    private val formatter = if (DateFormat.is24HourFormat(context)) {
        DateTimeFormat.forPattern("HH:mm")
    } else {
        DateTimeFormat.forPattern("h:mmaa")
    }

    private lateinit var item: AttendanceRecordItem

    /**
     * Four cases. No email in search gives an empty string, which hides the line. No email
     * otherwise gives the time only. Search with an email gives the email only. Otherwise the
     * result is "email • time".
     */
    private fun makeSubtext(item: AttendanceRecordItem): CharSequence {
        if (item.attendee.email == null) {
            return if (isSearch) {
                ""
            } else {
                formatter.print(item.timestamp)
            }
        } else if (isSearch) {
            return item.attendee.email!!
        } else {
            return item.attendee.email + " " + bullet + " " + formatter.print(item.timestamp)
        }
    }

    private fun showMenu() {
        val overflow = binding.overflow
        val popup = DeleteAttendanceRecordPopUpMenu(this, overflow)
        // Passes this view as the DeletePressedListener, so the menu's delete option calls back
        // into onDeletePressed.
        popup.show(this)
    }

    override fun onDeletePressed() {
        deleteListener.onDeletePressed(item)
    }

    override fun bindObject(item: AttendanceRecordItem) {
        this.item = item
        val user = item.attendee
        binding.avatar.setScanAttendeeUser(user)

        binding.name.text = UserUtil.getName(context, user.firstName, user.lastName)

        val text = makeSubtext(item)
        binding.verificationInfo.text = text
        // The subtext line is hidden when empty, so no blank line appears under the name.
        binding.verificationInfo.visibility = if (text.isEmpty()) GONE else VISIBLE

        binding.attendanceIndicator.setAttending(item.verified)
        binding.overflow.setOnClickListener { showMenu() }
    }
}
