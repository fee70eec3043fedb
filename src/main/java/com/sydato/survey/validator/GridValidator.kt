/*
 * Judges a grid complete when every child question's view model in the map has a non-null answer;
 * the passed answer is ignored.
 */
package com.sydato.survey.validator

import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.UserAnswer
import com.sydato.survey.model.question.GridQuestion

class GridValidator(
    val question: GridQuestion,
    private val viewModels: Map<String, SurveyItemViewModel>,
) : SurveyAnswerValidator() {


    override fun validateAnswer(answer: UserAnswer?): Boolean {
        for (childQuestion in question.questions) {
            val childViewModel = viewModels[childQuestion.uuid]
            if (childViewModel?.answer == null) {
                return false
            }
        }

        // With no child questions the loop is skipped and the grid passes.
        return true
    }
}
