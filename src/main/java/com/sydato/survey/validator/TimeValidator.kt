/*
 * The literal answer "inprogress" is never a complete time answer, but it always counts as in
 * progress on top of the base in-progress check.
 */
package com.sydato.survey.validator

import com.sydato.survey.model.UserAnswer

class TimeValidator: SurveyAnswerValidator() {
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
