/*
 * Capacity ring styled for the attendance-record panel. Sizes are converted from dp and sp to
 * pixels once, at construction. Normal and danger color sets are read from the theme in
 * refreshColors, and applyTheme calls it again, so a theme change recolors the ring.
 */
package com.sydato.android.session_verification.view.capacity

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.sydato.android.R
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.lightenOrDarkenBy
import com.sydato.ui.util.withAlpha

class AttendanceRecordSessionCapacityProgressView(context: Context, attrs: AttributeSet?)
    : SessionCapacityProgressView(context, attrs), AppThemeThemeable {

    init {
        // convert from 4dp to pixels
        setStrokeWidth(4f * resources.displayMetrics.density)
        // convert from 2dp to pixels
        setDiscInset(2f * resources.displayMetrics.density)
        // With sp, applyDimension scales by the user's font size setting as well as by density.
        setMaxTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32f, resources.displayMetrics))
        refreshColors()
    }

    private fun refreshColors() {
        setProgressColor(AppThemeUtil.getColor(context, R.color.app_bgd_icon_primary))
        // The disc fill is the background color shifted by 0.06, so the disc stands slightly apart
        // from the panel. The danger disc instead uses the danger color at 0.06 alpha.
        setDiscColor(AppThemeUtil.getColor(context, R.color.app_bgd).lightenOrDarkenBy(0.06f))
        setTextColor(AppThemeUtil.getColor(context, R.color.app_bgd_text_main))

        setDangerProgressColor(AppThemeUtil.getColor(context, R.color.danger_primary))
        setDangerDiscColor(AppThemeUtil.getColor(context, R.color.danger_primary).withAlpha(0.06f))
        setDangerTextColor(AppThemeUtil.getColor(context, R.color.danger_primary))
    }

    override fun applyTheme(theme: AppTheme) {
        refreshColors()
    }
}
