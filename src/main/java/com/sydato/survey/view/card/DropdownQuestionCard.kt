/*
 * Shows a single-choice question as a spinner and, when an answer key is being viewed, grades the
 * saved answer. bindObject loads the choices, sorted by rank, into a DropdownAdapter and restores
 * the first saved answer id as the spinner selection. In answer-key mode it also lists the correct
 * choice texts and marks the selection with a correct or wrong background and icon. A user pick
 * comes back through onItemClick, which turns the spinner position into a Choice and reports its
 * id. setViewModel must run before bindObject, because every bind step dereferences viewModel with
 * !!.
 */
package com.sydato.survey.view.card

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.sydato.survey.R
import com.sydato.survey.adapter.DropdownAdapter
import com.sydato.survey.databinding.MultipleChoiceDropdownBinding
import com.sydato.survey.model.Choice
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.MultipleChoiceDropdownQuestion
import com.sydato.survey.validator.SurveyAnswerValidator
import com.sydato.survey.view.SurveyItemView
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DimensionUtil

class DropdownQuestionCard(
        context: Context,
        attrs: AttributeSet
): SurveyItemView<MultipleChoiceDropdownQuestion>(context, attrs), DropdownAdapter.SpinnerItemClickListener {
    private val binding = MultipleChoiceDropdownBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set on each bindObject call; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: DropdownAdapter
    /** Background the layout gives the spinner container, restored when no grading is shown. */
    private val viewSpinnerBackground: Drawable? = binding.viewSpinner.background

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The card background is cast to GradientDrawable so its stroke can be set; a drawable of
        // another type would throw ClassCastException. The 3 dp keyline stroke with a transparent
        // fill gives the spinner a border only.
        val background = context.getDrawable(R.drawable.card_bgd) as GradientDrawable
        background.setStroke(DimensionUtil.dpToPx(context, 3.0f), AppThemeUtil.getColor(context, R.color.card_keyline))
        background.setColor(Color.TRANSPARENT)
        binding.dropdownSpinner.background = background
    }

    /**
     * i is a spinner position, not a choice index: picking position 3 reads the item at position 2
     * and reports that choice's id.
     */
    override fun onItemClick(i: Int) {
        binding.dropdownSpinner.setSelection(i)
        binding.dropdownSpinner.onDetachedFromWindow()

        // Spinner positions are one ahead of the choice positions
        val selectedChoice = binding.dropdownSpinner.getItemAtPosition(i - 1) as Choice
        onQuestionInteraction(selectedChoice.id)
    }

    override fun setViewModel(viewModels: Map<String, SurveyItemViewModel>) {
        super.setViewModel(viewModels)
        // A fresh SurveyAnswerValidator is set each time a view model is attached; the !! throws
        // if super left viewModel null.
        viewModel!!.validator = SurveyAnswerValidator()
    }

    override fun bindObject(question: MultipleChoiceDropdownQuestion) {
        super.bindObject(question)

        // sortedBy is stable, so choices with equal rank keep their order from question.choices.
        val choices = question.choices.sortedBy { it.rank }
        adapter = DropdownAdapter(context, choices, this)

        binding.dropdownSpinner.adapter = adapter

        if (viewModel!!.isViewingAnswersKey) {
            rootView.isEnabled = false
        }

        if (viewModel!!.isViewingAnswersKey) {
            // The score text gets isAnswerKey(), which is true when the answer hits the key or,
            // with no key, when any answer exists.
            updateSingleChoiceQuestionScoreText(question.pointValue, isAnswerKey())
        }

        // A reused view may still show grading from an earlier binding; it is shown again below
        // only for a graded answer.
        binding.answerKey.visibility = View.GONE
        binding.correctTitle.visibility = View.GONE
        binding.checkAnswer.visibility = View.GONE
        binding.viewSpinner.background = viewSpinnerBackground

        // An unanswered question stops here, with grading hidden and no selection restored.
        if (!viewModel!!.isAnswered) {
            return
        }

        if (viewModel!!.isViewingAnswersKey) {
            // Key ids are strings, so choices are matched below through choice.id.toString().
            if (viewModel!!.answerKey!!.multipleChoiceAnswerIds != null && viewModel!!.answerKey!!.multipleChoiceAnswerIds!!.isNotEmpty()) {
                binding.answerKey.visibility = View.VISIBLE
                binding.correctTitle.visibility = View.VISIBLE

                binding.answerKey.text =  viewModel!!.answerKey!!.multipleChoiceAnswerIds!!.joinToString(", ")

                var answerKeyTitle: String = ""

                // Builds the correct-choice list in question.choices order, not rank order: for
                // key ["2","5"], with choice 2 "Red" and choice 5 "Blue", it gives "Red, Blue".
                // Key ids with no matching choice are skipped.
                for (choice in question.choices) {
                    if (viewModel!!.answerKey!!.multipleChoiceAnswerIds != null
                            && viewModel!!.answerKey!!.multipleChoiceAnswerIds!!.contains(choice.id.toString())) {
                        if (answerKeyTitle == "") {
                            answerKeyTitle += choice.text.withDefaultLocale
                        } else {
                            answerKeyTitle += (", " + choice.text.withDefaultLocale)
                        }
                    }
                }

                binding.answerKey.text =  answerKeyTitle
            }
        }  else {
            binding.answerKey.visibility = View.GONE
            binding.correctTitle.visibility = View.GONE
        }


        // Only the first saved answer id is restored, compared with choice.id directly rather than
        // as a string, and the loop stops at the first match. An answered question must carry
        // non-null answer ids.
        for (choice in question.choices) {
            if (viewModel!!.answer!!.multipleChoiceAnswerIds!!.isNotEmpty() && viewModel!!.answer!!.multipleChoiceAnswerIds!!.first() == choice.id) {
                // Adds the same one-position offset that onItemClick takes off: a choice at
                // adapter position 2 becomes spinner position 3.
                binding.dropdownSpinner.setSelection(adapter.getPosition(choice) + 1)

                if (viewModel!!.isViewingAnswersKey) {
                    binding.checkAnswer.visibility = View.VISIBLE
                    if (viewModel!!.answerKey!!.multipleChoiceAnswerIds != null && viewModel!!.answerKey!!.multipleChoiceAnswerIds!!.isNotEmpty()) {
                        if (viewModel!!.answerKey!!.multipleChoiceAnswerIds!!.contains(choice.id.toString())) {
                            binding.viewSpinner.setBackgroundResource(R.drawable.bg_correct_answer)
                            binding.checkAnswer.setImageResource(R.drawable.ic_correct_answer)
                        } else {
                            binding.viewSpinner.setBackgroundResource(R.drawable.bg_wrong_answer)
                            binding.checkAnswer.setImageResource(R.drawable.ic_wrong_answer)
                        }

                    } else {
                        // With no key to check against, any answer is marked correct.
                        binding.viewSpinner.setBackgroundResource(R.drawable.bg_correct_answer)
                        binding.checkAnswer.setImageResource(R.drawable.ic_correct_answer)
                    }

                    // Graded cards replace the keyline border from onFinishInflate with a plain
                    // white background.
                    this.binding.dropdownSpinner.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                }

                break
            }
        }
    }
    /**
     * Example: key ["4"] and answer [4] both give "4", so they intersect and the result is true;
     * key ["4"] with answer [7] gives false. answerKey!! throws if no key object is set.
     */
    private fun isAnswerKey(): Boolean {
        return if (viewModel!!.answerKey!!.multipleChoiceAnswerIds != null &&
            viewModel!!.answerKey!!.multipleChoiceAnswerIds!!.isNotEmpty()) {
            if (viewModel!!.answer == null) {
                return false
            }
            viewModel!!.answerKey!!.multipleChoiceAnswerIds!!.intersect(viewModel!!.answer!!.multipleChoiceAnswerIds!!.map { it.toString() }).isNotEmpty()
        }
        else {
            viewModel!!.isAnswered
        }
    }
}
