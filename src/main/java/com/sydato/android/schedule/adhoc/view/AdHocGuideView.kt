/*
 * Shows a guide's image inside a frame above the guide's name. Nothing is filled in until
 * `bindGuide` is called.
 */
package com.sydato.android.schedule.adhoc.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sydato.android.databinding.ViewAdhocEventGuideBinding
import com.sydato.persistence.guideset.guide.Guide

class AdHocGuideView
internal constructor(
        context: Context,
        attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet) {

    private val binding: ViewAdhocEventGuideBinding =
            ViewAdhocEventGuideBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindGuide(guide: Guide) {
        binding.guideImage.setGuide(guide)
        binding.guideImage.setImageHasFrame(true)
        binding.title.text = guide.name
    }
}
