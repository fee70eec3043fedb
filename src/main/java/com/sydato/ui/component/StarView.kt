/*
 * Shows a star image over two stacked circles and tints all three once inflation finishes. The
 * outer circle takes the app background colour and the inner circle the organizer primary colour.
 * The star takes black passed through ColorUtil.adjustAlpha with 0.4.
 */
package com.sydato.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sydato.ui.R
import com.sydato.ui.databinding.ViewStarBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil

class StarView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    /**
     * The two-argument inflate attaches the layout's views straight to this FrameLayout.
     */
    private val binding : ViewStarBinding = ViewStarBinding.inflate(LayoutInflater.from(context), this)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.outerCircle?.imageTintList =  ColorStateList.valueOf(AppThemeUtil.getColor(context, R.color.app_bgd))
        binding.innerCircle?.imageTintList =  ColorStateList.valueOf(AppThemeUtil.getColor(context, R.color.organizer_primary))
        binding.starImage?.imageTintList =  ColorStateList.valueOf(ColorUtil.adjustAlpha(AppThemeUtil.getColor(context, R.color.black), 0.4f) )
    }
}
