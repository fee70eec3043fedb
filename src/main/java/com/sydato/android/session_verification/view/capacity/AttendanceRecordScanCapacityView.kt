/*
 * Centered vertical panel that stacks an 84dp capacity ring above a small uppercase caption, on
 * the theme background. Both children are created in property initializers, so they exist before
 * init adds them. The base class fills them through the progressView and messageView overrides
 * when an update is bound. A theme change only repaints the panel background.
 */
package com.sydato.android.session_verification.view.capacity

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import com.sydato.android.R
import com.sydato.chameleon.core.StyleUtil
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil

class AttendanceRecordScanCapacityView(context: Context, attrs: AttributeSet?)
    : BaseSessionCapacityView(context, attrs), AppThemeThemeable {

    private val _capacityProgressView: SessionCapacityProgressView = makeProgressView()

    override val progressView: SessionCapacityProgressView get() = _capacityProgressView

    private val _capacityMessageView: TextView = makeMessageView()

    override val messageView: TextView get() = _capacityMessageView

    init {
        orientation = VERTICAL
        addView(progressView)
        addView(messageView)

        // 32dp in pixels; at density 2.0 this is 64px on every side.
        val px = (32f * context.resources.displayMetrics.density).toInt()
        setPadding(px, px, px, px)
        gravity = Gravity.CENTER
        setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd))
    }

    private fun makeMessageView(): TextView {
        // The style is applied both through the themed context and through StyleUtil. The size,
        // caps, font and spacing set below then override parts of it.
        return AppCompatTextView(ContextThemeWrapper(context, R.style.Text_AppBgd_Sub_Small)).apply {
            StyleUtil.setStyle(this, R.style.Text_AppBgd_Sub_Small)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            isAllCaps = true
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

            with (TypedValue()) {
                // The resource is resolved into a TypedValue and its float value is used as the
                // letter spacing.
                resources.getValue(R.dimen.letterSpacing_upcase_small, this, true)
                letterSpacing = this.float
            }
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun makeProgressView(): SessionCapacityProgressView {
        return AttendanceRecordSessionCapacityProgressView(context, null)
            .apply {
                // Square of 84dp, for example 168px at density 2.0. An 8dp bottom margin separates
                // it from the caption.
                val size = (84 * resources.displayMetrics.density).toInt()
                layoutParams = LinearLayout.LayoutParams(size, size).also {
                    it.bottomMargin = (8 * resources.displayMetrics.density).toInt()
                }
            }
    }

    override fun applyTheme(theme: AppTheme?) {
        setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd))
    }
}
