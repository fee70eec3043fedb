/*
 * Shows a single-choice question as a list whose selections come back to the card through
 * SelectionListener. A selection first asks the interaction listener to check for branching,
 * unless the question is already branched, then reports the choice id and refreshes the header
 * badge. When the answer key is being viewed, the card disables rootView and shows a score based
 * on whether the user's choice matches the key. The view model must be set before any adapter is
 * built, as the three-argument setAdapter does.
 */
package com.sydato.survey.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.sydato.survey.adapter.SingleSelectionAdapter
import com.sydato.survey.databinding.MultipleChoiceListSingleBinding
import com.sydato.survey.listener.QuestionInteractionListener
import com.sydato.survey.model.Choice
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.MultipleChoiceListQuestion.SingleSelectionQuestion
import com.sydato.survey.validator.SurveyAnswerValidator
import com.sydato.survey.view.SurveyItemView

class SingleSelectionQuestionCard @JvmOverloads constructor(
        context: Context, attrs: AttributeSet
) : SurveyItemView<SingleSelectionQuestion>(context, attrs), SingleSelectionAdapter.SelectionListener {

    private val binding = MultipleChoiceListSingleBinding.inflate(LayoutInflater.from(context), this)
    private var adapter: SingleSelectionAdapter? = null


    // True when the user's choices share at least one id with the answer key
    private val isAnswerKey: Boolean get() {

        // The answer key must be non-null here. With no key ids the result is just whether the
        // question was answered; with no answer it is false; otherwise each user id is turned into
        // Int text before the two are intersected, so a key of 3 and 5 with a user choice of 5
        // gives true.
        return when {
            viewModel.answerKey!!.multipleChoiceAnswerIds.isNullOrEmpty() -> viewModel.isAnswered

            viewModel.answer == null -> false
            else -> {
                val answerKey = viewModel.answerKey!!.multipleChoiceAnswerIds
                val userAnswer = viewModel.answer!!.multipleChoiceAnswerIds.map { it.toInt().toString() }

                val intersection = answerKey.intersect(userAnswer)

                return !intersection.isEmpty()
            }
        }
    }

    // override
    override fun onChoiceSelected(choice: Choice) {

        if (!viewModel.isBranched) {
            // getUUID must return non-null here or the assertion throws.
            questionInteractionListener.checkForQuestionBranch(
                questionNumber = question.questionNumber,
                choice = choice,
                uuid = getUUID()!!
            )
        }

        questionInteractionListener.onQuestionInteraction(
                question = question,
                answer = choice.id
        )
        refreshHeaderBadge()
    }

    // public
    fun setAdapter(selectionListener: SingleSelectionAdapter.SelectionListener) {

        // Each call builds a new adapter that reads the current viewModel and replaces the
        // previous one.
        adapter = SingleSelectionAdapter(context, viewModel, selectionListener)
        binding.multipleChoiceRecyclerView.adapter = adapter
    }

    override fun setViewModel(viewModels: Map<String, SurveyItemViewModel>) {
        super.setViewModel(viewModels)

        if (viewModel.isViewingAnswersKey) {
            this.rootView.isEnabled = false
        }

        viewModel.validator = SurveyAnswerValidator()
    }

    fun setAdapter(
        viewModels: Map<String, SurveyItemViewModel>,
        selectionListener: SingleSelectionAdapter.SelectionListener,
        questionInteractionListener: QuestionInteractionListener
    ) {
        // Order matters: the view model and listeners are set before the adapter, which reads the
        // view model when it is built.
        setViewModel(viewModels)
        setListeners(questionInteractionListener)
        setAdapter(selectionListener)
    }

    override fun bindObject(question: SingleSelectionQuestion) {
        super.bindObject(question)

        // The card itself receives selections, which onChoiceSelected forwards to the interaction
        // listener.
        setAdapter(this)

        if (viewModel.isViewingAnswersKey) {
            // The score text uses the question's point value and whether the user's choice shares
            // an id with the key.
            updateSingleChoiceQuestionScoreText(question.pointValue, isAnswerKey)
        }

        if (viewModel.isViewingAnswersKey) {
            this.rootView.isEnabled = false
        }
    }
}
