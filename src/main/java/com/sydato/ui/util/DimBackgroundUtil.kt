package com.sydato.ui.util

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.view.children
import com.sydato.ui.R

object DimBackgroundUtil {

    private const val DEFAULT_DIM = 0.6f

    /**
     * Apply a dim overlay to an activity.
     *
     * The dim drawable is added to the overlay of the base view group and sized to that view group.
     */
    fun applyDim(activity: Activity, @ColorInt dimColor: Int, dimAmount: Float) {
        // Each call adds another drawable, so repeated calls stack and deepen the dim. Drawable
        // bounds are fixed at the current size and do not follow later layout changes.
        getBaseViewGroup(activity).run {
            overlay.add(getDimDrawable(this, dimColor, dimAmount))
        }
    }

    fun applyAppBgdDim(activity: Activity) {
        applyDim(activity, AppThemeUtil.getColor(activity, R.color.app_bgd), DEFAULT_DIM)
    }

    fun clearDim(activity: Activity) {
        // Removes every overlay drawable on this view group, not only dims added here.
        getBaseViewGroup(activity).overlay.clear()
    }

    // N.B. that we pass the context of the view to get the dim color. The view is also used to configure the
    // bounds of the drawable to make sure it displays in-full.
    fun getAppBgdDimDrawable(view: View): ColorDrawable {
        return getDimDrawable(view, AppThemeUtil.getColor(view.context, R.color.app_bgd), DEFAULT_DIM)
    }

    /**
     *  Returns the first child of the decor view's root view if it is a ViewGroup, otherwise the root view itself.
     */
    private fun getBaseViewGroup(activity: Activity): ViewGroup {
        // The cast throws if the decor view's root is not a ViewGroup.
        val rootView = activity.window.decorView.rootView as ViewGroup
        return rootView.children.firstOrNull() as? ViewGroup ?: rootView
    }

    private fun getDimDrawable(view: View, @ColorInt dimColor: Int, dimAmount: Float): ColorDrawable {
        return ColorDrawable(dimColor).apply {
            // Set the alpha level of the drawable to create a "dimmed" effect
            alpha = (255 * dimAmount).toInt()

            view.run {
                // Taken from the view's current size. Before layout this is 0 by 0, and nothing
                // shows.
                setBounds(0, 0, width, height)
            }
        }
    }

}
