/*
 * Draws track colors as filled circles in one horizontal line, each outlined by a shared faint
 * black stroke. setColors turns each color into a fill Paint, and onDraw places the circles
 * through getCircleCenter, which moves left from three quarters of the width by three radii per
 * slot. With five colors or fewer, each color fills the slot of its own index. With more than
 * five, slot 0 shows a black-tinted "more" bitmap, slots 1 to 4 take colors 1 to 4, and colors 0
 * and those from 5 on are not drawn.
 */
package com.sydato.android.schedule.eventlist.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View

import com.sydato.android.R
import com.sydato.chameleon.core.ColorUtil

/**
 * Draws a row of outlined track color circles, with a plus marker when there are
 * more tracks than fit.
 */
class TrackColorCircles : View {
    /**
     * One fill paint per track color, kept in the order given, so list index and slot index match.
     */
    private val colors = mutableListOf<Paint>()
    private val radius = resources.getDimension(R.dimen.schedule_track_circle_radius)
    /**
     * Shared by every circle and the plus marker, so all outlines look the same.
     */
    private var strokePaint: Paint = Paint()

    /**
     * Each constructor sets up the stroke paint the same way, so the outline does not depend on
     * which constructor inflation uses.
     */
    constructor(context: Context) : super(context) {
        strokePaint.apply {
            color = ColorUtil.adjustAlpha(Color.BLACK, .1f)
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimensionPixelSize(R.dimen.base_keyline_width).toFloat()
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        strokePaint.apply {
            color = ColorUtil.adjustAlpha(Color.BLACK, .1f)
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimensionPixelSize(R.dimen.base_keyline_width).toFloat()
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        strokePaint.apply {
            color = ColorUtil.adjustAlpha(Color.BLACK, .1f)
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimensionPixelSize(R.dimen.base_keyline_width).toFloat()
        }
    }

    /**
     * Clears and rebuilds the paints, so an empty list draws nothing and duplicate colors each get
     * their own paint. The new paints are used on the next draw.
     */
    fun setColors(colors: List<Int>) {
        this.colors.clear()

        for (color in colors) {
            val paint = Paint().apply {
                this.color = color
                isAntiAlias = true
                style = Paint.Style.FILL
            }

            this.colors.add(paint)
        }
    }

    /**
     * The fill is drawn first and the stroke after it, so the outline sits on top. Callers pass
     * only indices below MAX_NUM_TRACKS, so the center is never null.
     */
    private fun drawCircle(canvas: Canvas, index: Int, circleRadius: Float) {
        val circleCenter = getCircleCenter(index, canvas.width, canvas.height)!!

        canvas.drawCircle(circleCenter[0], circleCenter[1], circleRadius, colors[index])
        canvas.drawCircle(circleCenter[0], circleCenter[1], circleRadius, strokePaint)
    }

    private fun drawPlus(canvas: Canvas, circleRadius: Float, index: Int) {
        val options = BitmapFactory.Options()
        options.outWidth = circleRadius.toInt() * 2
        options.outHeight = circleRadius.toInt() * 2
        val moreBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_row_tracks_more, options)

        val plusPaint = Paint()
        // SRC_IN with black keeps the bitmap's shape and turns its visible pixels black.
        plusPaint.colorFilter = PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)

        val plusCirclePoint = getCircleCenter(index, canvas.width, canvas.height)!!
        // offset to center point
        plusCirclePoint[0] -= (moreBitmap.width / 2).toFloat()
        plusCirclePoint[1] -= (moreBitmap.height / 2).toFloat()

        // draw stroke
        val circleCenter = getCircleCenter(index, canvas.width, canvas.height)!!
        canvas.drawBitmap(moreBitmap, plusCirclePoint[0], plusCirclePoint[1], plusPaint)
        canvas.drawCircle(circleCenter[0], circleCenter[1], circleRadius, strokePaint)
    }

    /**
     * Figure out a co-ordinate for this index.
     */
    private fun getCircleCenter(index: Int, canvasWidth: Int, canvasHeight: Int): FloatArray? {
        val point: FloatArray

        // Slots past the limit have no position.
        if (index >= MAX_NUM_TRACKS) {
            return null
        }

        val column = index / MAX_NUM_TRACK_COLUMNS
        // The width term uses integer math. For example, with width 401 and radius 8, index 0
        // gives 1203/4 = 300, index 1 gives 276, and index 4 gives 204, so the circles run right
        // to left.
        point = floatArrayOf(
            (canvasWidth * 3 / 4 - index * radius * 3), // horizontal center
            (canvasHeight / 2).toFloat()                 // vertical center
        )

        return point
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        // Covers 0 to 5 colors. Zero colors skips the loop, and no marker is drawn.
        if (colors.size <= MAX_NUM_TRACKS) {
            for (i in colors.indices) {
                drawCircle(canvas, i, radius)
            }
        } else {
            for (i in 1 until MAX_NUM_TRACKS) {
                drawCircle(canvas, i, radius)
            }

            // Slot 0 is the rightmost position, so the marker appears at the right end of the row.
            drawPlus(canvas, radius, 0)
        }
    }

    companion object {
        private val MAX_NUM_TRACKS = 5
        private val MAX_NUM_TRACKS_ROWS = 1
        /**
         * With one row this equals MAX_NUM_TRACKS, which is 5.
         */
        private val MAX_NUM_TRACK_COLUMNS = MAX_NUM_TRACKS / MAX_NUM_TRACKS_ROWS
    }
}
