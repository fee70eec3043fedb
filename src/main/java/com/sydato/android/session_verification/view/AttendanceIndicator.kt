/*
 * Draws a round badge: an oval ShapeDrawable background filled with the row background color, and
 * an inset ImageView showing a check or cancel icon. applyTheme updates the background color. The
 * icon and its tint are set only by setAttending, from color resources.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.sydato.android.R
import com.sydato.models.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ShapeBuilder

class AttendanceIndicator(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), AppThemeThemeable {
    private val imageView = ImageView(context)
    private val shapeDrawable = ShapeDrawable(ShapeBuilder.oval().build())

    init {
        imageView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT).apply {
            // Converting density to an int gives a whole-pixel inset. For example, density 2.75
            // gives 2 px, and any density below 1.0 gives no margin at all.
            val margins = resources.displayMetrics.density.toInt()
            setMargins(margins, margins, margins, margins)
        }
        addView(imageView)

        shapeDrawable.paint.color = AppThemeUtil.getColor(context, R.color.row_bgd);
        background = shapeDrawable
    }

    override fun applyTheme(theme: AppTheme) {
        // Only the background is recolored. The icon tint stays as set until the next setAttending
        // call.
        shapeDrawable.paint.color = theme[ThemeColor.ROW_BGD]
    }

    /**
     * The image stays empty until this is first called. True shows a check tinted with the row
     * sub-text color; false shows a cancel icon in the danger color.
     */
    fun setAttending(isAttending: Boolean) {
        if (isAttending) {
            imageView.setImageResource(R.drawable.ic_check_encircled_filled_24)
            imageView.setColorFilter(AppThemeUtil.getColor(getContext(), R.color.row_text_sub))
        } else {
            imageView.setImageResource(R.drawable.ic_cancel_encircled_filled_24)
            imageView.setColorFilter(AppThemeUtil.getColor(getContext(), R.color.danger_primary))
        }
    }
}
