/*
 * Checks a multiple-choice selection against the question's required count, either as a minimum or
 * as an exact number, and reports partial selections as in progress.
 */
package com.sydato.survey.validator

import com.sydato.survey.model.UserAnswer
import com.sydato.survey.model.question.MultipleChoiceListQuestion

class MultipleSelectionValidator(val question: MultipleChoiceListQuestion) : SurveyAnswerValidator() {
    override fun validateAnswer(answer: UserAnswer?): Boolean {
        if (super.validateAnswer(answer)) {
            val multipleChoiceAnswerIdList = answer!!.multipleChoiceAnswerIds

            // With exact counting off, numRequiredAnswers 2 passes 2 or 3 selections and fails 1;
            // with it on, only exactly 2 passes, and 0 required passes anything.
            val shouldPassAnyAnswer = !question.requireExactNumOfAnswers && question.numRequiredAnswers == 0
            val shouldPassOnMinimumRequired = !question.requireExactNumOfAnswers && question.numRequiredAnswers > 0 && multipleChoiceAnswerIdList.size >= question.numRequiredAnswers
            val shouldPassOnExactRequired = question.requireExactNumOfAnswers && multipleChoiceAnswerIdList.size == question.numRequiredAnswers

            return shouldPassAnyAnswer || shouldPassOnMinimumRequired || shouldPassOnExactRequired
        } else {
            return false
        }
    }

    override fun validateInprogressAnswer(answer: UserAnswer?): Boolean {
        return if (super.validateInprogressAnswer(answer)) {
            true
        } else {
            val multipleChoiceAnswerIdList = answer?.multipleChoiceAnswerIds ?: return false
            // In progress means some selections but fewer than required, such as 1 of 3; with
            // numRequiredAnswers 0 this branch never holds.
            multipleChoiceAnswerIdList.isNotEmpty() && multipleChoiceAnswerIdList.size < question.numRequiredAnswers
        }
    }
}
