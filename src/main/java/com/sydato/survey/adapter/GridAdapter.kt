/*
 * Shows each child question of a grid question as one ViewPager page, ordered by rank. Each page
 * is a SingleSelectionQuestionCard that is inflated, given its question and the shared view models
 * and listeners, then added to the container. The card itself is the page key, so isViewFromObject
 * compares by identity and destroyItem removes that same object as a view.
 */
package com.sydato.survey.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.sydato.survey.R
import com.sydato.survey.listener.QuestionInteractionListener
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.GridQuestion
import com.sydato.survey.model.question.MultipleChoiceListQuestion
import com.sydato.survey.view.card.SingleSelectionQuestionCard

class GridAdapter(
    val context: Context,
    private val gridQuestion: GridQuestion,
    private val viewModels: Map<String, SurveyItemViewModel>,
    private val selectionListener: SingleSelectionAdapter.SelectionListener,
    private val questionInteractionListener: QuestionInteractionListener
) : PagerAdapter() {

    /**
     * Sorted once at construction, and page positions index this list, so position 0 is the child
     * with the lowest rank.
     */
    private val childQuestions = gridQuestion.questions.sortedBy { it.rank }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        return gridQuestion.questions.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Every child must be a single-selection question, because any other kind makes this cast
        // throw.
        val question = childQuestions[position] as MultipleChoiceListQuestion.SingleSelectionQuestion

        // The layout's root must be a SingleSelectionQuestionCard for the cast below to succeed.
        val view = LayoutInflater.from(container.context).inflate(R.layout.multiple_choice_list_grid_item, container, false)
        val card = view as SingleSelectionQuestionCard

        card.initChildCard(question)
        card.setAdapter(viewModels, selectionListener, questionInteractionListener)

        container.addView(card)
        return card
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return `object` === view
    }
}
