/*
 * Draws a square widget with three parts: a filled disc, a progress arc around its edge that
 * starts at the top and runs clockwise, and a count centered in the disc. Each part has a normal
 * paint and a danger paint, and isDanger picks which set onDraw and drawText use. onSizeChanged
 * derives the arc and disc rectangles from the view size, then calls measureText to shrink the
 * count's text size until it fits the disc width. setCount and setMaxTextSize rerun that fit.
 */
package com.sydato.android.session_verification.view.capacity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Px
import com.sydato.android.R
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.math.clamp

open class SessionCapacityProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var count: Int = 0
    /**
     * Becomes true once setProgress receives 1 or more; every draw step then switches to the
     * danger paints.
     */
    private var isDanger: Boolean = false
    private var progress: Float = 0f

    private val progressPaint = Paint()
    private val dangerProgressPaint = Paint()
    private val discPaint = Paint()
    private val dangerDiscPaint = Paint()
    private val textPaint = TextPaint()
    private val dangerTextPaint = TextPaint()

    private val strokeRect = RectF()
    private val discRect = RectF()
    private val textBounds = Rect()

    /**
     * The stroke is 2dp wide and the arc rectangle is inset by half of it, because a stroke is
     * centered on its path. At density 2 that is a 4px stroke inset 2px, so the arc's outer edge
     * touches the view bounds.
     */
    private var strokeWidth = resources.displayMetrics.density * 2
    private var strokeInset = strokeWidth / 2
    /**
     * The disc sits 3dp inside the view edge, so at density 2 a 100px view gets a disc from 6 to
     * 94.
     */
    private var discInset = resources.displayMetrics.density * 3
    private var textMaxSizePx = spToPx(14f)

    init {
        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        setWillNotDraw(false)

        progressPaint.run {
            color = Color.WHITE
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@SessionCapacityProgressView.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }

        dangerProgressPaint.run {
            color = AppThemeUtil.getColor(context, R.color.scan_scrim_error)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@SessionCapacityProgressView.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }

        textPaint.run {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            isAntiAlias = true
        }

        dangerTextPaint.run {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
            typeface = textPaint.typeface
            isAntiAlias = true
        }

        discPaint.run {
            color = Color.argb(0x8C, 0x0, 0x0, 0x0)
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        dangerDiscPaint.run {
            color = Color.argb(0x8C, 0xEA, 0x5F, 0x5F)
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    private fun drawText(canvas: Canvas) {
        val text = count.toString()
        // Bounds come from textPaint even when dangerTextPaint draws. This works because
        // dangerTextPaint copies textPaint's typeface and measureText keeps both sizes equal.
        textPaint.getTextBounds(text, 0, text.length, textBounds)

        canvas.drawText(
            text,
            canvas.width / 2f,
            discRect.centerY() - textBounds.exactCenterY(),
            if (isDanger) dangerTextPaint else textPaint
        )
    }

    private fun measureText() {
        // start at the maximum text size and scale down as necessary
        var scalar = textMaxSizePx

        textPaint.textSize = scalar
        dangerTextPaint.textSize = scalar

        // Shrinks 1px per step. Before the first layout discRect is empty, so the loop runs the
        // size down to 0 and the count stays invisible until onSizeChanged measures again.
        while (textPaint.measureText(count.toString()) > discRect.width() && scalar > 0) {
            scalar -= 1f
            textPaint.textSize = scalar
            dangerTextPaint.textSize = scalar
        }
    }

    private fun spToPx(value: Float): Float {
        // convert `sp` to pixels for setting `textSize` which only understands pixels
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, value, context.resources.displayMetrics
        )
    }

    private fun spToPx(value: Int): Float {
        return spToPx(value.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawOval(discRect, if (isDanger) dangerDiscPaint else discPaint)

        // Start angle 270 is the top of the oval and the sweep is 360 times progress, so 0.5 draws
        // a clockwise half ring ending at the bottom. useCenter false strokes only the arc.
        canvas.drawArc(
            strokeRect, 270f, 360 * progress,
            false, if (isDanger) dangerProgressPaint else progressPaint
        )

        drawText(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec as the height spec makes both dimensions resolve alike, so both
        // rectangles are squares and the ovals draw as circles.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec) // maintain aspect ratio
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        strokeRect.set(strokeInset, strokeInset, w - strokeInset, h - strokeInset)
        discRect.set(discInset, discInset, w - discInset, h - discInset)
        // Text size depends on discRect's new width, so it is refitted after the rectangles are
        // set.
        measureText()
    }

    fun setCount(count: Int) {
        this.count = count
        // More digits widen the text, so the size is refitted before redrawing.
        measureText()
        invalidate()
    }

    /**
     * The color setters only change a paint and do not invalidate; a new color shows on the next
     * draw.
     */
    fun setDangerDiscColor(@ColorInt color: Int) {
        dangerDiscPaint.color = color
    }

    fun setDangerProgressColor(@ColorInt color: Int) {
        dangerProgressPaint.color = color
    }

    fun setDangerTextColor(@ColorInt color: Int) {
        dangerTextPaint.color = color
    }

    fun setDiscColor(@ColorInt color: Int) {
        discPaint.color = color
    }

    fun setDiscInset(discInset: Float) {
        // Only stored; discRect picks it up at the next onSizeChanged.
        this.discInset = discInset
    }

    fun setMaxTextSize(@Px pixels: Float) {
        textMaxSizePx = pixels
        // Refits the text at once but does not invalidate.
        measureText()
    }

    fun setProgress(progress: Float) {
        // The value is clamped to 0..1, then any positive value under 0.025 is raised to 0.025.
        // The smallest visible arc is therefore 9 degrees, while exactly 0 draws none.
        this.progress = clamp(progress, 0f, 1f)

        if (this.progress > 0f) {
            this.progress = clamp(this.progress, 0.025f, 1f)
        }

        // Danger starts once progress is full: 1.0 or anything above, such as 1.3, switches to the
        // danger paints.
        isDanger = progress >= 1f

        invalidate()
    }

    fun setProgressColor(@ColorInt color: Int) {
        progressPaint.color = color
    }

    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        strokeInset = strokeWidth / 2
        progressPaint.strokeWidth = strokeWidth
        dangerProgressPaint.strokeWidth = strokeWidth
        // strokeRect depends on the inset, so it is recomputed here for the current size.
        strokeRect.set(strokeInset, strokeInset, width - strokeInset, height - strokeInset)
        // A new width changes the inset the arc relies on, so both layout and redraw are
        // requested.
        requestLayout()
        invalidate()
    }

    fun setTextColor(@ColorInt color: Int) {
        // Affects only normal text; the danger text color has its own setter.
        textPaint.color = color
    }

}
