/*
 * Shows a grid question as a ViewPager of child questions, one page per child, and records answers
 * as the user picks choices. setViewModel must run before bindObject, because bindObject reads the
 * viewModels map and gridQuestion that setViewModel stores. Picking a choice reports the current
 * child question and moves to the next page after a short delay. Each page change records the
 * viewed position and refreshes the header text, and it adds the answer-key score when any child
 * has an answer key.
 */
package com.sydato.survey.view.card

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewpager.widget.ViewPager
import com.sydato.survey.adapter.GridAdapter
import com.sydato.survey.adapter.SingleSelectionAdapter
import com.sydato.survey.databinding.GridBinding
import com.sydato.survey.model.Choice
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.GridQuestion
import com.sydato.survey.model.question.Question
import com.sydato.survey.validator.GridValidator
import com.sydato.survey.view.SurveyItemView

class GridQuestionCard : SurveyItemView<GridQuestion>, SingleSelectionAdapter.SelectionListener {

    private lateinit var viewModels: Map<String, SurveyItemViewModel>
    private lateinit var adapter: GridAdapter
    private lateinit var gridQuestion: GridQuestion
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    private val binding = GridBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Sums pointValue over the children whose view model is marked isAnswerKey, and a child with
     * no entry in the map adds nothing: children worth 2, 3 and 5 with only the first and last
     * marked give 7.
     */
    val  answerKeyScore: Int
        get() {
            var score = 0
            val questions = gridQuestion.questions

            for (question in questions) {
                val vm = viewModels[question.uuid]

                if (vm != null && vm.isAnswerKey) {
                    score += vm.question.pointValue
                }
            }
            return score
        }

    /**
     * True when any child's view model has a non-null answerKey; the loop runs to the end, but one
     * match is enough to decide the result.
     */
    val isViewingAnswersKey: Boolean
        get() {
            var result = false
            val questions = gridQuestion.questions

            for (question in questions) {
                val vm = viewModels[question.uuid]

                if (vm?.answerKey != null) {
                    result = true
                }
            }
            return result
        }

    override fun onChoiceSelected(choice: Choice) {
        val position = binding.gridViewPager.currentItem
        // The pager position doubles as the index into gridQuestion.questions, so pages and
        // children must stay in the same order.
        val childQuestion = gridQuestion.questions[position]
        childQuestion.type = Question.Type.GRID.type

        //call Question Interaction listener
        onQuestionInteraction(childQuestion, choice.id)
        //Navigate to next Position after 300ms
        Handler().postDelayed({ binding.gridViewPager.currentItem++ }, 300)
    }

    override fun setViewModel(viewModels: Map<String, SurveyItemViewModel>) {
        super.setViewModel(viewModels)
        this.viewModels = viewModels
        this.gridQuestion = question as GridQuestion
        viewModel.validator = GridValidator(this.gridQuestion, viewModels)
    }

    override fun bindObject(question: GridQuestion) {
        super.bindObject(question)

        adapter = GridAdapter(context, question, viewModels, this, questionInteractionListener)
        binding.gridViewPager.adapter = adapter
        // Restores the last viewed page, so binding again does not jump back to the first child.
        binding.gridViewPager.currentItem = viewModel.lastViewedChildPosition
        // Header numbering is one-based, so page 0 is shown as 1.
        updateHeaderDetail(gridQuestion.getHeaderDetailText(context, binding.gridViewPager.currentItem +1))

        if (isViewingAnswersKey) {
            updateGridQuestionHeaderDetail(answerKeyScore)
        }

        // The previous listener is removed before a new one is added, so repeated binds do not
        // stack listeners that would each fire on every page change.
        pageChangeListener?.let { binding.gridViewPager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                onChildQuestionViewed(gridQuestion.uuid, position)
                updateHeaderDetail(gridQuestion.getHeaderDetailText(context, position + 1))
                if (isViewingAnswersKey) {
                    updateGridQuestionHeaderDetail(answerKeyScore)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }.also { binding.gridViewPager.addOnPageChangeListener(it) }
    }

}
