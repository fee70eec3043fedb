/*
 * Gives a view an outline that is a rounded rectangle over its full bounds, and turns on clipping
 * so the view is drawn inside those rounded corners.
 */
package com.sydato.ui.util

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.sydato.ui.R

class RoundedCornerOutlineProvider constructor(private val cornerRadiusDp: Float) : ViewOutlineProvider() {

    /**
     * getDimension returns the base_corner_radius resource already converted to pixels, and that
     * value is what reaches setRoundRect.
     */
    constructor(context: Context) : this(context.resources.getDimension(R.dimen.base_corner_radius))

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, cornerRadiusDp)
        view.clipToOutline = true
    }

}
