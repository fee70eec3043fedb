/*
 * Accepts a photo answer only if the base check passes and its answer string is not blank.
 */
package com.sydato.survey.validator

import com.sydato.survey.model.UserAnswer

class PhotoValidator : SurveyAnswerValidator() {
    override fun validateAnswer(answer: UserAnswer?): Boolean {
        return if (super.validateAnswer(answer)) {
             !answer!!.answer.isBlank()
        } else {
            false
        }
    }
}
