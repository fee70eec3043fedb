/*
 * A themed text view that draws a filled, outlined pill behind its text. Colors come from the app
 * theme at construction and are replaced by applyTheme. onSizeChanged recomputes the pill
 * geometry, and onDraw paints the fill, then the outline, then the text through super.onDraw.
 */
package com.sydato.ui.component.filter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

import com.sydato.models.ThemeColor
import com.sydato.ui.R
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil

class FilterTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs),
    AppThemeThemeable {
    @ColorInt private var highlightBgd: Int

    @ColorInt private var navbarBgd: Int
    private val rect: RectF = RectF()
    private val strokeRect: RectF = RectF()
    /**
     * Density in pixels per dp, so the outline is 1 dp wide.
     */
    private val strokeWidth: Float = resources.displayMetrics.density
    private var cornerRadius: Float = 0f
    private val pillPaint: Paint
    private val outlinePaint: Paint

    init {
        highlightBgd = AppThemeUtil.getColor(context, R.color.highlight_bgd)
        navbarBgd = AppThemeUtil.getColor(context, R.color.navbar_bgd)
        setTextColor(AppThemeUtil.getColor(context, R.color.highlight_text_main))
        pillPaint = Paint()
        pillPaint.style = Paint.Style.FILL
        pillPaint.color = highlightBgd
        pillPaint.isAntiAlias = true
        outlinePaint = Paint()
        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.color = navbarBgd
        outlinePaint.isAntiAlias = true
        outlinePaint.strokeWidth = strokeWidth
    }

    /**
     * Fill and outline share strokeRect, so the stroke's outer edge sits on the view bounds. The
     * text is drawn last, on top.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(
            strokeRect.left,
            strokeRect.top,
            strokeRect.right,
            strokeRect.bottom,
            cornerRadius,
            cornerRadius,
            pillPaint
        )
        canvas.drawRoundRect(
            strokeRect.left,
            strokeRect.top,
            strokeRect.right,
            strokeRect.bottom,
            cornerRadius,
            cornerRadius,
            outlinePaint
        )
        super.onDraw(canvas)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        // Insets the rectangle by half the stroke so the whole stroke lies inside the view. For
        // example, density 2 and height 40 give a strokeRect top of 1, a bottom of 39 and a radius
        // of 20.
        val strokeOffset: Float = strokeWidth / 2f
        cornerRadius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        strokeRect.set(
            strokeOffset,
            strokeOffset,
            width - strokeOffset,
            height - strokeOffset
        )
        invalidate()
    }

    /**
     * Updates the existing paints in place and redraws, without rebuilding anything.
     */
    override fun applyTheme(theme: AppTheme) {
        setTextColor(theme.get(ThemeColor.HIGHLIGHT_TEXT_MAIN))
        highlightBgd = theme.get(ThemeColor.HIGHLIGHT_BGD)
        navbarBgd = theme.get(ThemeColor.NAVBAR_BGD)
        pillPaint.setColor(highlightBgd)
        outlinePaint.setColor(navbarBgd)
        invalidate()
    }
}
