/*
 * Shows a guide's image and name stacked vertically. setUp sizes the image from the width the
 * caller passes and then makes both children visible.
 */
package com.sydato.android.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.sydato.android.databinding.GuideTitleViewBinding
import com.sydato.persistence.guideset.guide.Guide

class GuideTitleView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    private val binding: GuideTitleViewBinding = GuideTitleViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setOrientation(VERTICAL)
    }

    fun setUp(guide: Guide, width: Int) {
        // The image is 24% of the given width and its height is 83% of that. For example, a width
        // of 1000 gives 240 by 199 pixels.
        val imageWidth: Int = (width * .24f).toInt()
        binding.guideImage.setGuide(guide)
        binding.guideImage.setImageHasFrame(false)
        binding.guideImage.getLayoutParams().width = imageWidth
        binding.guideImage.getLayoutParams().height = (imageWidth * .83f).toInt()
        binding.guideImage.setVisibility(View.VISIBLE)

        binding.title.setText(guide.getName())
        binding.title.setVisibility(View.VISIBLE)
    }
}
