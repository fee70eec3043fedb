/*
 * Builds the circular track icon. It takes a mutated copy of the track_icon layer drawable, sizes
 * its "track" layer to a square of the given pixel size, tints it from the given color, and
 * outlines it with a half-dp stroke in a second shade of that color.
 */
package com.sydato.android.schedule.details.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import com.sydato.android.R
import com.sydato.chameleon.core.ColorUtil
import com.sydato.util.DimensionUtil

class TrackCircleBuilder(
    private val context: Context,
    private val color: Int,
    private val size: Int
) {
    fun build(): LayerDrawable {
        // mutate gives this drawable its own state, so tinting it leaves other drawables loaded
        // from the same resource unchanged. The cast throws if the resource is not a layer list.
        val layerDrawable = ContextCompat.getDrawable(context, R.drawable.track_icon)?.mutate() as LayerDrawable
        val circle = layerDrawable.findDrawableByLayerId(R.id.track) as GradientDrawable
        circle.setSize(size, size)
        val circleColor = ColorUtil.lightenOrDarkenColorByAmount(color, 0.010f, true)
        val circleStrokeColor = ColorUtil.lightenOrDarkenColorByAmount(color, 0.20f, true)
        // MULTIPLY multiplies the circle's own colors by the filter color.
        circle.setColorFilter(circleColor, PorterDuff.Mode.MULTIPLY)
        circle.setStroke(DimensionUtil.dpToPx(context, 0.5f), circleStrokeColor)
        return layerDrawable
    }
}
