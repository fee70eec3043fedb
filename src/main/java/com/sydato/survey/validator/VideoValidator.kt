package com.sydato.survey.validator

import com.sydato.survey.model.UserAnswer

/**
 * A video answer is given once it names the album its video was uploaded to.
 */
class VideoValidator : SurveyAnswerValidator() {
    override fun validateAnswer(answer: UserAnswer?): Boolean {
        return super.validateAnswer(answer) && !answer!!.answer.isBlank()
    }
}
