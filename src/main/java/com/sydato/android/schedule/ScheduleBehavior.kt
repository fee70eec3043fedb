/*
 * Coordinates nested scrolling between the content and the SchedulePickerView inside the child
 * view. Vertical drags and flings first move or fling the picker, and the content scrolls only
 * when the picker lets them pass. onNestedPreScroll and onNestedPreFling decide whether the picker
 * takes the motion and record in isScroll whether the last gesture they handled was a drag or a
 * fling. onStopNestedScroll then snaps the picker only after a drag.
 */
package com.sydato.android.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.sydato.android.R
import com.sydato.android.schedule.picker.ui.SchedulePickerView

@Suppress("unused")
class ScheduleBehavior(context: Context, attributeSet: AttributeSet) :
    CoordinatorLayout.Behavior<View>(context, attributeSet) {
    /**
     * True after a handled drag and false after a handled fling. It is not reset when scrolling
     * stops, so its value carries over to the next gesture.
     */
    private var isScroll = true

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        val daySelector = child.findViewById<SchedulePickerView>(R.id.schedule_picker)
        // Vertical nested scrolls are claimed only when the picker is swipable and the scroll does
        // not come from the picker itself.
        return if (axes == ViewCompat.SCROLL_AXIS_VERTICAL) {
            daySelector.swipable && daySelector != target
        } else super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val daySelector = child.findViewById<SchedulePickerView>(R.id.schedule_picker)
        // The picker takes the whole scroll when the target is a NestedScrollView or the picker is
        // not collapsed. Once it is collapsed, scrolls from other targets pass through.
        if (target is NestedScrollView || !daySelector.collapsed) {
            // Stops the list's own momentum so it does not keep moving under the picker.
            if (target is RecyclerView) target.stopScroll()
            daySelector.scroll(dy.toFloat())
            isScroll = true
            // Marking all of dx and dy as consumed keeps the target from also scrolling by that
            // amount.
            consumed[0] = dx
            consumed[1] = dy
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int) {
        val daySelector = child.findViewById<SchedulePickerView>(R.id.schedule_picker)
        if (isScroll) daySelector.snapPicker()
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
    }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: View, target: View, velocityX: Float, velocityY: Float): Boolean {
        val daySelector = child.findViewById<SchedulePickerView>(R.id.schedule_picker)
        // && binds tighter than ||. A NestedScrollView target therefore always takes this branch,
        // and other targets take it only when velocityY is positive and the picker is not
        // collapsed.
        return if (target is NestedScrollView || velocityY > 0 && !daySelector.collapsed) {
            daySelector.flingPicker(-velocityY)
            isScroll = false
            true
        } else super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
    }
}
