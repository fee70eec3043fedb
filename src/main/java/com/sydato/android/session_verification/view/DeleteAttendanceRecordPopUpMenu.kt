/*
 * Shows a popup beside an anchor view with a single delete action and reports the tap through
 * DeletePressedListener. Each call to show inflates a fresh layout into a new PopupWindow. It
 * places the popup just below the anchor unless the anchor's bottom comes within 88dp of the
 * bottom of the container's parent; in that case it shifts the popup upward by the overlap.
 */
package com.sydato.android.session_verification.view

import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.sydato.android.R
import com.sydato.ui.util.ShapeBuilder

class DeleteAttendanceRecordPopUpMenu(private val container: View, private val anchor: View) {

    fun show(listener: DeletePressedListener) {
        // Pixels per dp, used to turn the 88dp and 8dp distances into pixels.
        val densityScaleFactor = container.context.resources.displayMetrics.density

        val layoutInflater = LayoutInflater.from(container.context)
        val popupView = layoutInflater.inflate(R.layout.view_delete_attendance_record, null)
        val popupWindow = PopupWindow(container.context)

        val deleteRecord = popupView.findViewById<View>(R.id.removeRecord)
        // Clears its own listener so repeated taps during the fade cannot report the delete twice.
        // The window animation is switched off so the 150ms fade is the only exit effect, and the
        // window is dismissed when the fade ends.
        deleteRecord.setOnClickListener {
            listener.onDeletePressed()
            deleteRecord.setOnClickListener(null)

            popupWindow.animationStyle = 0
            popupWindow.contentView.animate().alpha(0f).setDuration(150)
                    .withEndAction {
                        popupWindow.dismiss()
                    }.start()
        }

        popupWindow.contentView = popupView
        popupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.isFocusable = true

        // A transparent rectangle, so only the inflated layout is visible.
        val colorBackground = ShapeDrawable(ShapeBuilder.rect().build())
        colorBackground.paint.color = Color.TRANSPARENT
        popupWindow.setBackgroundDrawable(colorBackground)

        popupWindow.animationStyle = R.style.Animations_PopUpMenu

        // At density 2 with a parent height of 1000, the limit is 824. An anchor bottom at 900
        // gives an offset of -76, which lifts the popup; an anchor bottom at 600 gives -16, which
        // tucks it up by 8dp.
        val offsetY = (if ((container.y + anchor.y + anchor.height) > (container.parent as View).height - (88 * densityScaleFactor).toInt())
        // Pop up render on top.
            ((container.parent as View).height - (88 * densityScaleFactor).toInt() - ((container.y + anchor.y + anchor.height))).toInt()
        else
        // Pop up render on bottom.
            -(8 * densityScaleFactor).toInt()).toInt()

        popupWindow.showAsDropDown(anchor, 0, offsetY.toInt(), Gravity.BOTTOM)
    }

    interface DeletePressedListener {
        fun onDeletePressed()
    }
}
