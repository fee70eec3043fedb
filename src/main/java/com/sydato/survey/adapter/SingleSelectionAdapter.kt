/*
 * Renders the choices of a single-choice question as rank-sorted radio buttons in a RecyclerView,
 * and tracks the selected row through the holder kept in selectedItem. A click on an unselected
 * row unchecks the previous holder and asks for that row to be rebound. It then records the new
 * holder and reports the choice. Binding clears the button, and only for an answered question does
 * it check the saved choice and, when the key is shown, mark rows correct or wrong.
 */
package com.sydato.survey.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import com.sydato.survey.R
import com.sydato.survey.model.Choice
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.MultipleChoiceListQuestion

class SingleSelectionAdapter(
    val context: Context,
    val viewModel: SurveyItemViewModel,
    private val selectionListener: SelectionListener
) : RecyclerView.Adapter<SingleSelectionAdapter.ViewHolder>() {
    /**
     * Holds a view holder, not a position. Holders are recycled, so onBindViewHolder drops this
     * reference when the holder is rebound, and it stops pointing at a row now showing another
     * choice.
     */
    private var selectedItem: ViewHolder? = null

    private val choices = question.choices.sortedBy { it.rank }

    val question: MultipleChoiceListQuestion
        get() = viewModel.question as MultipleChoiceListQuestion

    private fun deselectLastRadioButton() {
        selectedItem?.let {
            val radioButton: AppCompatRadioButton? = it.choice.findViewById(R.id.radio)
            radioButton?.isChecked = false
            // Asks RecyclerView to rebind the old row, and that bind resets its button to
            // unchecked.
            notifyItemChanged(it.adapterPosition)
        }
    }

    private fun setOnClickListener(holder: ViewHolder, position: Int) {
        val radioButton = holder.choice.findViewById<AppCompatRadioButton>(R.id.radio)
        radioButton.setOnClickListener {
            // Clicking the row that is already selected does nothing, so the listener is told only
            // about changes.
            if (holder != selectedItem) {
                deselectLastRadioButton()
                selectedItem = holder

                // position is the value captured at bind time. The next bind of this holder
                // installs a new listener with the new position.
                selectionListener.onChoiceSelected(choices[position])
            }
        }
    }

    interface SelectionListener {
        fun onChoiceSelected(choice: Choice)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val choice = choices[position]

        val radioButton = holder.choice.findViewById<AppCompatRadioButton>(R.id.radio)
        val answerIcon = holder.choice.findViewById<ImageView>(R.id.checkAnswer)

        radioButton.text = choice.text.withDefaultLocale
        radioButton.isChecked = false
        // The holder may now be showing another choice, so its old selection is dropped before the
        // saved answer can restore it below.
        if (selectedItem == holder) selectedItem = null

        val id = choice.id
        setOnClickListener(holder, position)

        // Unanswered questions stop here, so neither a saved selection nor the answer-key marks
        // are applied.
        if (!viewModel.isAnswered) return

        if (viewModel.answer!!.multipleChoiceAnswerIds.contains(id)) {
            selectedItem = holder
            radioButton.isChecked = true
        }

        // These are the same rules as the checkbox adapter. With answer [3] and key ["7"], row 3
        // shows wrong, row 7 correct, and the others are cleared. A null or empty key makes the
        // chosen row correct.
        if (viewModel.isViewingAnswersKey) {
            if((viewModel.answer!!.multipleChoiceAnswerIds.contains(id))) {
                answerIcon.visibility = View.VISIBLE

                if(viewModel.answerKey!!.multipleChoiceAnswerIds != null && viewModel.answerKey!!.multipleChoiceAnswerIds.isNotEmpty()) {
                    if(viewModel.answerKey!!.multipleChoiceAnswerIds.contains(id.toString())) {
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
                if(viewModel.answerKey!!.multipleChoiceAnswerIds != null && viewModel.answerKey!!.multipleChoiceAnswerIds.contains(id.toString())) {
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
    }

    override fun getItemCount(): Int {
        return question.choices.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val choice = LayoutInflater.from(context).inflate(R.layout.radio_item, parent, false) as RelativeLayout
        return ViewHolder(choice)
    }

    inner class ViewHolder(var choice: RelativeLayout) : RecyclerView.ViewHolder(choice)
}
