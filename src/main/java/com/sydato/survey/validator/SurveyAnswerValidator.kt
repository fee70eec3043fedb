package com.sydato.survey.validator

import com.sydato.survey.model.AnswerKey
import com.sydato.survey.model.UserAnswer

/**
 * Decides whether a question's answer counts as given. The base rule: any answer there is counts
 * (the question types' validators add their own checks); none is ever in progress; the answer key
 * is being viewed when the question has one.
 */
open class SurveyAnswerValidator {
    open fun validateAnswer(answer: UserAnswer?): Boolean = answer != null

    open fun validateInprogressAnswer(answer: UserAnswer?): Boolean = false

    open fun validateAnswerKey(answerKey: AnswerKey?): Boolean = answerKey != null
}
