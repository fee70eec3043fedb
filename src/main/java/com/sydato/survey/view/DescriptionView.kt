/*
 * A card-style item view that shows a survey Description's text in the default locale, with the
 * theme's app background and no elevation.
 */
package com.sydato.survey.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.sydato.models.ThemeColor
import com.sydato.survey.databinding.DescriptionBinding
import com.sydato.survey.model.Description
import com.sydato.ui.theme.AppTheme

class DescriptionView : SurveyItemView<Description>{

    /**
     * Inflated into this view at construction, so its child views exist before any bind call.
     */
    private val binding = DescriptionBinding.inflate(LayoutInflater.from(context), this)


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun applyTheme(theme: AppTheme?) {
        setBackgroundColor(theme!![ThemeColor.APP_BGD])
    }

    override fun bindObject(description: Description) {
        elevation = 0f
        setCardMargins()

        binding.descriptionView.text = description.text.withDefaultLocale
    }


}
