/*
 * Renders the choices of a multiple-choice question as rank-sorted checkboxes in a RecyclerView,
 * with one list of checked ids shared by all rows. Binding a row adds that row's id to the list if
 * a saved or in-progress answer contains it. It then sets the checkbox from the list, and only
 * afterwards attaches the change listener. That listener adds or removes the row's id and hands
 * the whole list to the selection listener. For an answered question shown with its answer key,
 * rows are also tinted and marked as correct or wrong.
 */
package com.sydato.survey.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.sydato.survey.R
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.MultipleChoiceListQuestion

class MultipleSelectionAdapter(
    val context: Context,
    val viewModel: SurveyItemViewModel,
    private val selectionListener: SelectionListener
) : RecyclerView.Adapter<MultipleSelectionAdapter.ViewHolder>() {

    /**
     * Ids of the currently checked choices, in the order they were added. The listener receives
     * this same list object, so later toggles change what it already holds.
     */
    private var checkedChoices = mutableListOf<Int>()

    private val choices = question.choices.sortedBy { it.rank }

    val question: MultipleChoiceListQuestion
        get() = viewModel.question as MultipleChoiceListQuestion

    private fun setCheckChangedListener(holder: ViewHolder) {
        holder.choice.findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener { _, isChecked ->
            val id = holder.choice.tag as Int
            if (isChecked) {
                checkedChoices.add(id)
            } else {
                checkedChoices.remove(id)
            }
            selectionListener.updatedSelectedChoices(checkedChoices)
        }
    }

    interface SelectionListener {
        fun updatedSelectedChoices(selectedChoices: List<Int>)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val choice = choices[position]
        val checkBox = holder.choice.findViewById<CheckBox>(R.id.checkbox)
        checkBox.text = choice.text.withDefaultLocale
        holder.choice.tag = choice.id

        // The previous row's listener is detached so that setting the state below does not report it.
        checkBox.setOnCheckedChangeListener(null)

        // Restores a saved answer, or one still short of its count, by checking each choice whose id it contains.
        if ((viewModel.isAnswered || viewModel.isInprogressAnswer) && viewModel.answer!!.multipleChoiceAnswerIds.contains(choice.id)) {
            // The guard keeps each id to one entry, since the same row is bound again each time it
            // scrolls back into view.
            if (!checkedChoices.contains(choice.id)) checkedChoices.add(choice.id)
        }
        checkBox.isChecked = checkedChoices.contains(choice.id)

        // Key ids are compared as strings with choice.id.toString(). For example, with answer ids
        // [3] and key ["7"], row 3 is tinted wrong, row 7 correct, and the other rows are cleared.
        // With a null or empty key, each chosen row counts as correct.
        if (viewModel.isAnswered && viewModel.isViewingAnswersKey) {
            val answerIcon = holder.choice.findViewById<ImageView>(R.id.checkAnswer)
            if(viewModel.answer!!.multipleChoiceAnswerIds.contains(choice.id)) {
                answerIcon.visibility = View.VISIBLE

                if(viewModel.answerKey!!.multipleChoiceAnswerIds != null && viewModel.answerKey!!.multipleChoiceAnswerIds.isNotEmpty()) {
                    if(viewModel.answerKey!!.multipleChoiceAnswerIds.contains(choice.id.toString())) {
                        holder.choice.setBackgroundResource(R.drawable.bg_correct_answer)
                        answerIcon.setImageResource(R.drawable.ic_correct_answer)
                    } else {
                        holder.choice.setBackgroundResource(R.drawable.bg_wrong_answer)
                        answerIcon.setImageResource(R.drawable.ic_wrong_answer)
                    }
                } else {
                    holder.choice.setBackgroundResource(R.drawable.bg_correct_answer)
                    answerIcon.setImageResource(R.drawable.ic_correct_answer)
                }
            }
            else {
                if(viewModel.answerKey!!.multipleChoiceAnswerIds != null && viewModel.answerKey!!.multipleChoiceAnswerIds.contains(choice.id.toString())) {
                    answerIcon.visibility = View.VISIBLE
                    holder.choice.setBackgroundResource(R.drawable.bg_correct_answer)
                    answerIcon.setImageResource(R.drawable.ic_correct_answer)
                } else {
                    // A reused row drops the mark it showed for another choice.
                    answerIcon.visibility = View.GONE
                    holder.choice.setBackgroundResource(0)
                }
            }
        }

        setCheckChangedListener(holder)
    }

    override fun getItemCount(): Int {
        return question.choices.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val choice = LayoutInflater.from(context).inflate(R.layout.checkbox_item, parent, false) as RelativeLayout
        return ViewHolder(choice)

    }

    inner class ViewHolder(var choice: RelativeLayout) : RecyclerView.ViewHolder(choice)
}
