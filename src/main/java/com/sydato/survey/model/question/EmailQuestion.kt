/*
 * An email-answer question that adds nothing to the shared Question fields except supplying an
 * EmailValidator.
 */
package com.sydato.survey.model.question

import com.sydato.models.TranslatableField
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.validator.EmailValidator
import com.sydato.survey.validator.SurveyAnswerValidator

class EmailQuestion(

    id: Int,
    rank: Int,
    uuid: String,
    type: String,
    text: TranslatableField,
    requiresAnswer: Boolean,
    pointValue: Int

) : Question(id, rank, uuid, type, text, requiresAnswer, pointValue) {

    /**
     * Returns a fresh EmailValidator on each call; viewModels is ignored.
     */
    override fun getValidator(viewModels : Map<String, SurveyItemViewModel>): SurveyAnswerValidator {
        return EmailValidator()
    }

}
