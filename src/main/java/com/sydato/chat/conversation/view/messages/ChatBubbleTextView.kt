/*
 * Draws a message's text over a rounded rectangle that onDraw paints before the text. Binding a
 * message sets the text and whether it is ours, which picks the look. Our messages get a filled
 * bubble in the primary icon colour with background-coloured text. Other messages get a
 * half-transparent outline with main-text colouring. onSizeChanged keeps the rectangle matched to
 * the view, a theme change reapplies the colours, and a long press opens a sheet for copying the
 * text.
 */
package com.sydato.chat.conversation.view.messages

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.sydato.bindableadapter.Bindable
import com.sydato.chat.R
import com.sydato.chat.conversation.messages.TextMessage
import com.sydato.module_common.util.CopyTextBottomSheetDialog
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DimensionUtil

class ChatBubbleTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs), Bindable<TextMessage>, AppThemeThemeable {

    private val radius = DimensionUtil.dpToPx(context, 16F).toFloat()
    private var rect = RectF()
    private var paint = Paint()
    /**
     * Inset of half the stroke width, so an outline drawn centred on the view edge is not clipped;
     * it is 0 for the filled style.
     */
    private var rectOffset = 0f
    /**
     * Chooses between the filled and outlined styles; it is set from the bound message.
     */
    private var isOurs = true

    init {

        paint.isAntiAlias = true
        setTextColor(AppThemeUtil.getColor(context, R.color.app_bgd))
    }

    private fun setBackground() {
        if (isOurs) {
            paint.color = AppThemeUtil.getColor(context, R.color.app_bgd_icon_primary)
            paint.style = Paint.Style.FILL
            rectOffset = 0f

            setTextColor(AppThemeUtil.getColor(context, R.color.app_bgd))
            setLinkTextColor(AppThemeUtil.getColor(context, R.color.app_bgd))
        } else {
            paint.color = AppThemeUtil.getColor(context, R.color.app_bgd_text_main)
            paint.style = Paint.Style.STROKE
            // Set after color, because assigning color also replaces alpha; 128 gives roughly half
            // opacity.
            paint.alpha = 128
            // One density-independent pixel: on a density-3 screen the stroke is 3 px and
            // rectOffset becomes 1.5.
            paint.strokeWidth = resources.displayMetrics.density
            rectOffset = paint.strokeWidth / 2

            setTextColor(AppThemeUtil.getColor(context, R.color.app_bgd_text_main))
            setLinkTextColor(AppThemeUtil.getColor(context, R.color.app_bgd_text_main))
        }

        invalidate()
    }

    override fun applyTheme(theme: AppTheme) {
        setBackground()
    }

    override fun onDraw(canvas: Canvas) {
        // Drawn before super.onDraw so the text lands on top of the bubble.
        canvas.drawRoundRect(rectOffset, rectOffset, rect.width() - rectOffset, rect.height() - rectOffset, radius, radius, paint)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        rect.set(0f, 0f, w.toFloat(), h.toFloat())

        invalidate()
    }

    override fun bindObject(obj: TextMessage) {

        text = obj.text

        isOurs = obj.isOurs
        setBackground()

        // The listener captures this message's text and is replaced on every bind; returning true
        // consumes the long press.
        setOnLongClickListener {
            CopyTextBottomSheetDialog(context).apply {
                setTextToCopy(obj.text)
                show()
            }
            true
        }
    }
}
