/*
 * Shows a multiple-selection question as a checkbox list and reports the checked choice ids to the
 * base view. After the list has laid out every item, and again after each change of selection, it
 * checks whether a question that needs an exact number of answers is answered. If it is, the
 * unchecked boxes are disabled and faded, and they are enabled again when it is not. setViewModel
 * installs the validator, and bindObject then builds the adapter and disables the root view while
 * the answer key is shown.
 */
package com.sydato.survey.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import com.sydato.survey.R
import com.sydato.survey.adapter.MultipleSelectionAdapter
import com.sydato.survey.databinding.MultipleChoiceListSingleBinding
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.MultipleChoiceListQuestion
import com.sydato.survey.model.question.MultipleChoiceListQuestion.MultipleSelectionQuestion
import com.sydato.survey.model.question.MultipleChoiceQuestion
import com.sydato.survey.validator.MultipleSelectionValidator
import com.sydato.survey.view.SurveyItemView

class MultipleSelectionQuestionCard : SurveyItemView<MultipleSelectionQuestion>, MultipleSelectionAdapter.SelectionListener {

    private lateinit var adapter: MultipleSelectionAdapter
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    private val binding = MultipleChoiceListSingleBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Only questions with requireExactNumOfAnswers lock checkboxes; for other questions the boxes
     * are left as they are.
     */
    private fun determineCriteriaFulfilled() {
        val question = viewModel.question as MultipleChoiceQuestion
        if (question.requireExactNumOfAnswers) {
            enableCheckboxes(!viewModel.isAnswered)
        }
    }

    private fun enableCheckboxes(enabled: Boolean) {
        // Only the child views the RecyclerView currently holds are changed, which is why the
        // layout listener waits until every item has a child view.
        val childCount = binding.multipleChoiceRecyclerView.childCount
        for (i in 0 until childCount) {
            val checkbox = binding.multipleChoiceRecyclerView.getChildAt(i).findViewById<View>(R.id.checkbox) as CheckBox
            // Checked boxes stay enabled, so the user can uncheck one and get the other choices
            // back.
            if (!checkbox.isChecked) {
                // Fade unchecked checkboxes while they are disabled
                val alpha = if (enabled) 1.0f else 0.5f
                checkbox.animate().alpha(alpha).setDuration(300)
                checkbox.isEnabled = enabled
            }
        }
    }

    fun setAdapter() {
        adapter = MultipleSelectionAdapter(context, viewModel, this)
        binding.multipleChoiceRecyclerView.adapter = adapter
        layoutChangeListener?.let { binding.multipleChoiceRecyclerView.removeOnLayoutChangeListener(it) }
        layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val childCount = binding.multipleChoiceRecyclerView.childCount
            // A partly laid out list is skipped, because the checkboxes can only be toggled once
            // every item has a child view.
            if (childCount == adapter.itemCount) {
                determineCriteriaFulfilled()
            }
        }
        binding.multipleChoiceRecyclerView.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun setViewModel(viewModels: Map<String, SurveyItemViewModel>) {
        super.setViewModel(viewModels)
        val question = this.question as MultipleChoiceListQuestion
        viewModel.validator = MultipleSelectionValidator(question)
    }

    override fun updatedSelectedChoices(checkedChoiceIds: List<Int>) {
        // An empty selection clears the answer instead of reporting an interaction with no
        // choices.
        if (checkedChoiceIds.isEmpty()) {
            onQuestionCleared()
        } else {
            onQuestionInteraction(checkedChoiceIds)
        }
        // Checks again after every change, so that unchecking a box when the question is no longer
        // answered enables the other boxes again.
        determineCriteriaFulfilled()
    }

    override fun bindObject(question: MultipleSelectionQuestion) {
        super.bindObject(question)
        setAdapter()

        if (viewModel.isViewingAnswersKey) {
            rootView.isEnabled = false
        }
    }
}
