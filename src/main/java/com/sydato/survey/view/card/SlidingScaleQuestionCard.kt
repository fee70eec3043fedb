/*
 * Shows a survey question answered by dragging a seek bar across the question's scale.
 * onFinishInflate styles the bar once, using the card background colour. bindObject then maps the
 * question's range onto the bar's zero-based progress and restores any saved answer. When the
 * answer key is being viewed, bindObject also locks the bar and marks the answer right or wrong.
 * The min field is written by bindObject and read by calculateSeekBarValueWithOffset, so every
 * value the listener shows or reports depends on the last bound question.
 */
package com.sydato.survey.view.card

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import com.sydato.survey.R
import com.sydato.survey.databinding.SlidingScaleBinding
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.SlidingScaleQuestion
import com.sydato.survey.validator.SurveyAnswerValidator
import com.sydato.survey.view.SurveyItemView
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.DrawableUtil
import com.sydato.ui.util.lightenOrDarkenBy
import com.sydato.util.DimensionUtil

class SlidingScaleQuestionCard(context: Context, attrs: AttributeSet) : SurveyItemView<SlidingScaleQuestion>(context, attrs) {

    private val binding = SlidingScaleBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Lower end of the bound question's scale. Progress is shifted by it because a SeekBar always
     * counts from 0. It stays 0 until bindObject runs.
     */
    private var min: Int = 0
    /** Background the layout gives the seek bar container, restored when no grading is shown. */
    private val seekbarBackground: Drawable? = binding.viewSeekbar.background

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The card background colour drives the whole look. The thumb is filled with it, while the
        // track, thumb outline and tick marks use a shade moved 0.2 lighter or darker so they
        // stand out against it.
        val background = AppThemeUtil.getColor(context, R.color.card_bgd)
        val tint = lightenOrDarkenBy(background, 0.2f)

        // These casts require the layout's progress drawable to be a layer list with progress and
        // background layers, and the thumb to be a shape drawable. Any other drawable type throws
        // ClassCastException here.
        val progressBar = binding.seekBar.progressDrawable as LayerDrawable
        val progressDrawable = progressBar.findDrawableByLayerId(android.R.id.progress) as Drawable
        val backgroundDrawable = progressBar.findDrawableByLayerId(android.R.id.background) as Drawable
        DrawableUtil.tint(progressDrawable, tint)
        DrawableUtil.tint(backgroundDrawable, tint)

        val thumbView = binding.seekBar.thumb as GradientDrawable
        thumbView.setColor(background)
        thumbView.setStroke(DimensionUtil.dpToPx(context, 3.0f), tint)
        binding.seekBar.thumb = thumbView

        // SeekBar tick marks exist only from API 24 (N), so older devices show the track without
        // ticks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val tickmark = context.getDrawable(R.drawable.tick_mark)
            tickmark?.setTint(tint)
            binding.seekBar.tickMark = tickmark
        }
    }

    override fun setViewModel(viewModels: Map<String, SurveyItemViewModel>) {
        super.setViewModel(viewModels)

        // The base setViewModel runs first so that viewModel refers to this question's model
        // before its validator is set.
        viewModel.validator = SurveyAnswerValidator()
    }

    override fun bindObject(question: SlidingScaleQuestion) {
        super.bindObject(question)

        min = question.scaleMin
        // The bar runs from 0 to the width of the scale. For example, a scale from 10 to 20 gives
        // a max of 10 and 11 positions.
        binding.seekBar.max = question.scaleMax - question.scaleMin
        binding.minTextView.text = "${question.scaleMin} - ${question.scaleMinLabel}"
        binding.maxTextView.text = "${question.scaleMax} - ${question.scaleMaxLabel}"

        if (viewModel.isAnswered) {
            // Saved answers are stored as text holding the scale value. With scaleMin 10, the
            // answer "14" puts the bar at progress 4. toInt throws if the text is not an integer.
            binding.seekBar.progress = viewModel.answer!!.answer.toInt() - min
            binding.selection.text = viewModel.answer!!.answer
        } else {
            binding.seekBar.progress = 0
            // With no answer, the bar rests at the scale minimum and the label prompts for a
            // choice instead of showing that minimum as if it were selected.
            binding.selection.text = context.getString(R.string.SURVEY_SELECT_A_VALUE)
        }

        if (viewModel.isViewingAnswersKey) {
            rootView.isEnabled = false
        }
        // While the answer key is shown, the bar is disabled so the saved answer cannot be
        // changed.
        binding.seekBar.isEnabled = !viewModel.isViewingAnswersKey

        if (viewModel.isAnswered && viewModel.isViewingAnswersKey) {
            binding.checkAnswer.visibility = View.VISIBLE
            // Both outcomes of this check reach the same verdict. The answer counts as correct
            // when the key lists no values or lists the answer's text. Otherwise the wrong-answer
            // background and icon are shown.
            when {
                viewModel.answer!!.multipleChoiceAnswerIds.contains(viewModel.answer!!.answer.toInt()) -> {
                    if (viewModel.answerKey!!.multipleChoiceAnswerIds != null && viewModel.answerKey!!.multipleChoiceAnswerIds.isNotEmpty()) {
                        when {
                            viewModel.answerKey!!.multipleChoiceAnswerIds.contains(viewModel.answer!!.answer) -> {
                                binding.viewSeekbar.setBackgroundResource(R.drawable.bg_correct_answer)
                                binding.checkAnswer.setBackgroundResource(R.drawable.bg_correct_answer)
                            }
                            else -> {
                                binding.viewSeekbar.setBackgroundResource(R.drawable.bg_wrong_answer)
                                binding.checkAnswer.setBackgroundResource(R.drawable.bg_wrong_answer)
                                binding.checkAnswer.setImageResource(R.drawable.ic_wrong_answer)
                            }
                        }
                    } else {
                        binding.viewSeekbar.setBackgroundResource(R.drawable.bg_correct_answer)
                        binding.checkAnswer.setBackgroundResource(R.drawable.bg_correct_answer)
                    }
                }
                else -> {
                    if (viewModel.answerKey!!.multipleChoiceAnswerIds != null && viewModel.answerKey!!.multipleChoiceAnswerIds.isNotEmpty()) {
                        when {
                            viewModel.answerKey!!.multipleChoiceAnswerIds.contains(viewModel.answer!!.answer) -> {
                                binding.viewSeekbar.setBackgroundResource(R.drawable.bg_correct_answer)
                                binding.checkAnswer.setBackgroundResource(R.drawable.bg_correct_answer)
                            }
                            else -> {
                                binding.viewSeekbar.setBackgroundResource(R.drawable.bg_wrong_answer)
                                binding.checkAnswer.setBackgroundResource(R.drawable.bg_wrong_answer)
                                binding.checkAnswer.setImageResource(R.drawable.ic_wrong_answer)
                            }
                        }
                    } else {
                        binding.viewSeekbar.setBackgroundResource(R.drawable.bg_correct_answer)
                        binding.checkAnswer.setBackgroundResource(R.drawable.bg_correct_answer)
                    }
                }
            }

            // Correct values are shown only when the key has some, joined with commas, for example
            // "3, 4".
            if (viewModel.answerKey!!.multipleChoiceAnswerIds != null && viewModel.answerKey!!.multipleChoiceAnswerIds.isNotEmpty()) {
                binding.answerKey.visibility = View.VISIBLE
                binding.correctTitle.visibility = View.VISIBLE
                binding.answerKey.text = viewModel.answerKey!!.multipleChoiceAnswerIds.joinToString(", ")
            }
        } else {
            // Every answer-key element is reset here, including the container's original
            // background, so marks from an earlier binding of this view do not remain.
            binding.answerKey.visibility = View.GONE
            binding.correctTitle.visibility = View.GONE
            binding.checkAnswer.visibility = View.GONE
            binding.viewSeekbar.background = seekbarBackground
        }

        // The listener is replaced on every bind so that it works with the min of the current
        // question.
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                //do nothing
            }

            // Only the position at release is reported as an interaction, so dragging past
            // intermediate values does not report each of them.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onQuestionInteraction(calculateSeekBarValueWithOffset(seekBar.progress))
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The label follows the bar live and shows the scale value rather than the raw
                // progress. With min 10, progress 3 shows "13".
                binding.selection.text = calculateSeekBarValueWithOffset(progress)
            }
        })
    }

    /**
     * In case of min is set to 1, max is set to 5, then as the seekBar.progress of user input can only be 0 to 4,
     * therefore plus the value of min as the actual minimum value, which is 1 here.
     */
    fun calculateSeekBarValueWithOffset(progress: Int) = (min + progress).toString()
}
