/*
 * Shows a heading for one date together with a DayView drawn in the selected mode. The heading
 * text is formatted with the default locale. The weekday portion is given a medium sans-serif
 * span, and the rest is given the app's secondary text color.
 */
package com.sydato.android.schedule.picker.ui.day

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sydato.android.R
import com.sydato.android.databinding.ScheduleSingleDayViewBinding
import com.sydato.android.schedule.picker.ui.DayView
import com.sydato.ui.util.AppThemeUtil
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class SingleDayView : FrameLayout {

    private val binding: ScheduleSingleDayViewBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ScheduleSingleDayViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setDate(date: LocalDate) {
        // The pattern produces the full weekday name, a comma, the full month name and the
        // four-digit year.
        val letMeTellYouAboutMyDay = date.toString(DateTimeFormat.forPattern("EEEE, MMMM yyyy"))

        // locate the first comma
        val separator = letMeTellYouAboutMyDay.indexOf(",")

        val spannableString = SpannableStringBuilder(letMeTellYouAboutMyDay)
        val sansSerifFont =
            TypefaceSpan("sans-serif-medium")
        val lightGreyColorSpan =
            ForegroundColorSpan(AppThemeUtil.getColor(context, R.color.app_bgd_text_sub))

        // The font span ends at the comma, so the whole weekday is covered.
        spannableString.setSpan(
            sansSerifFont,
            0,
            separator,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The color span starts at the comma itself, so the comma, month and year are all drawn in
        // the secondary text color.
        spannableString.setSpan(
            lightGreyColorSpan,
            separator,
            letMeTellYouAboutMyDay.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        binding.dayLabel.text = spannableString
        binding.dayView.setDate(date, DayView.Mode.SELECTED, false)
        // Applied after setDate, so this 14f size overrides whatever text size the DayView uses by
        // default.
        binding.dayView.setDateTextSize(14f)
    }
}
