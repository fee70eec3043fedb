/*
 * Treats the literal answer "inprogress" as a marker: such an answer never counts as complete, but
 * always counts as in progress, whatever the base checks decide.
 */
package com.sydato.survey.validator

import com.sydato.survey.model.UserAnswer

class DateValidator: SurveyAnswerValidator() {
    override fun validateAnswer(answer: UserAnswer?): Boolean {
        return super.validateAnswer(answer) && answer?.answer != "inprogress"
    }

    override fun validateInprogressAnswer(answer: UserAnswer?): Boolean {
        return  if (super.validateInprogressAnswer(answer)) {
            true
        } else {
            answer?.answer == "inprogress"
        }
    }
}
