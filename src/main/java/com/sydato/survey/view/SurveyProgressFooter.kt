/*
 * Bottom bar that shows survey progress as text and an animated progress bar, together with a
 * submit button. onFinishInflate tints the bar's layers, sets a gradient shadow and wires the
 * submit click, which notifies the listener and then disables the button. show(counts) stores the
 * answered and total counts, restores the in-progress look and animates the bar toward the new
 * percentage. setSubmitted and setViewAnswerSubmitted switch to a finished look that hides the bar
 * and chevron and shows a checkmark. setListener must be called before the button can be tapped.
 */
package com.sydato.survey.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.sydato.models.ThemeColor
import com.sydato.survey.R
import com.sydato.survey.databinding.ProgressFooterBinding
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil
import com.sydato.ui.util.darkenBy

class SurveyProgressFooter(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), AppThemeThemeable {

    /**
     * lateinit: setListener must be called before the submit button is tapped, or the click
     * handler throws.
     */
    private lateinit var listener: ProgressFooterInteractionListener

    /**
     * Inflates the footer layout straight into this FrameLayout, so the binding's views exist from
     * construction on.
     */
    private val binding = ProgressFooterBinding.inflate(LayoutInflater.from(context), this)

    private var questionCount: Int = 0
    private var questionsAnsweredCount: Int = 0

    /**
     * Both colors stay -1 until initColors runs in onFinishInflate.
     */
    private var footerTextMain = -1
    private var footerIconPrimary = -1

    /**
     * Whole percent of answered questions, truncated: 3 of 8 gives 3f / 8 * 100 = 37.5, which
     * becomes 37. With none answered it returns 0 before dividing.
     */
    private val progress: Int
        get() {
            if (questionsAnsweredCount == 0) {
                return 0
            }
            return (questionsAnsweredCount.toFloat() / questionCount * 100).toInt()
        }

    private fun initColors() {
        footerTextMain = AppThemeUtil.getColor(context, R.color.footer_text_main)
        footerIconPrimary = AppThemeUtil.getColor(context, R.color.footer_icon_primary)
    }

    private fun setSubmitButtonEnabled(enabled: Boolean) {
        binding.submitButton.isEnabled = enabled
        // A disabled button is drawn at half opacity.
        binding.submitButton.alpha = if (enabled) 1f else .5f
    }

    override fun applyTheme(appTheme: AppTheme?) {
        // The theme must be non-null and must map FOOTER_BGD to an Int, otherwise the !! or the
        // cast throws.
        val backgroundColor = appTheme!![ThemeColor.FOOTER_BGD] as Int
        this.setBackgroundColor(backgroundColor)
    }

    fun hide() {
        visibility = View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        initColors()

        // After notifying the listener the button disables itself, and it stays disabled until
        // show is called with submitButtonEnabled true.
        binding.submitButton.setOnClickListener {
            listener.onSubmitButtonClicked()
            setSubmitButtonEnabled(false)
        }

        // A clickable view consumes the taps it receives, so taps on the footer do not reach views
        // behind it.
        isClickable = true

        val progressBackgroundColor = ColorUtil.lightenOrDarkenColorByAmount(AppThemeUtil.getColor(context, R.color.footer_bgd), 0.2f, true)

        // The progress bar's drawable must be a LayerDrawable with progress and background layers,
        // or one of these casts throws.
        val progressDrawable = (binding.progressBar.progressDrawable as LayerDrawable)
        val progress = progressDrawable.findDrawableByLayerId(android.R.id.progress) as Drawable
        val background = progressDrawable.findDrawableByLayerId(android.R.id.background) as Drawable

        // The filled part takes the icon color, and the track takes the footer background shifted
        // by an amount of 0.2.
        progress.setTint(footerIconPrimary)
        background.setTint(progressBackgroundColor)

        // Goes bottom to top from a slightly darkened app background and is set as topShadow's
        // background.
        val gradient = intArrayOf(
            AppThemeUtil.getColor(context, R.color.app_bgd).darkenBy(0.05f),
            0x0000000
        )

        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradient)
        gradientDrawable.gradientRadius = 90f

        binding.topShadow.background = gradientDrawable
        binding.submittedCheckmark.setColorFilter(footerTextMain)
    }

    fun setListener(listener: ProgressFooterInteractionListener) {
        this.listener = listener
    }

    fun setSubmitted() {
        // Finished look: thank-you text, disabled button, checkmark shown, chevron and bar hidden;
        // show(counts) reverses each of these.
        binding.surveyProgress.text = context.getString(R.string.SURVEY_SUBMITTED)
        binding.submitButtonText.text = context.getString(R.string.THANK_YOU)
        binding.submitButtonText.setTextColor(footerTextMain)
        setSubmitButtonEnabled(false)
        binding.submittedCheckmark.visibility = View.VISIBLE
        binding.chevron.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    fun setViewAnswerSubmitted(submittedPoints: Int, possiblePoints: Int) {
        binding.surveyProgress.text = context.getString(R.string.SURVEY_SUBMITTED)
        // Same finished look as setSubmitted, but the button text shows submittedPoints and
        // possiblePoints through SURVEY_SHOW_SCORE_FOOTER.
        binding.submitButtonText.text = context.getString(R.string.SURVEY_SHOW_SCORE_FOOTER, submittedPoints, possiblePoints)
        binding.submitButtonText.setTextColor(footerTextMain)
        setSubmitButtonEnabled(false)
        binding.submittedCheckmark.visibility = View.VISIBLE
        binding.chevron.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun show(questionsAnsweredCount: Int, questionCount: Int, submitButtonEnabled: Boolean) {
        show()
        // The counts must be stored before the animation below, because the progress getter reads
        // these fields.
        this.questionsAnsweredCount = questionsAnsweredCount
        this.questionCount = questionCount
        binding.surveyProgress.text = context.getString(R.string.SURVEY_FOOTER_PROGRESS_PRIMARY_TEXT, questionsAnsweredCount, this.questionCount)
        binding.submitButtonText.text = context.getString(R.string.SUBMIT)
        setSubmitButtonEnabled(submitButtonEnabled)
        binding.submittedCheckmark.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.chevron.visibility = View.VISIBLE
        binding.submitButtonText.setTextColor(footerIconPrimary)
        setSubmitButtonEnabled(submitButtonEnabled)

        // Animates from the bar's current value to the new percentage over 300 ms, so each call
        // starts where the bar stands; one more answer out of 8 moves it from 37 to 50.
        val progressUpdate = ValueAnimator.ofInt(binding.progressBar.progress, progress)
        progressUpdate.duration = 300
        progressUpdate.addUpdateListener { valueAnimator ->
            val currentProgress = valueAnimator.animatedValue as Int
            binding.progressBar.progress = currentProgress
        }
        progressUpdate.start()
    }
}
