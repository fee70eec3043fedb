/*
 * A photo-answer question carrying only the shared Question fields, with a PhotoValidator for its
 * answers.
 */
package com.sydato.survey.model.question

import com.sydato.models.TranslatableField
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.validator.PhotoValidator
import com.sydato.survey.validator.SurveyAnswerValidator

class PhotoQuestion(

        id: Int,
        rank: Int,
        uuid: String,
        type: String,
        text: TranslatableField,
        requiresAnswer: Boolean,
        pointValue: Int

) : Question(id, rank, uuid, type, text, requiresAnswer, pointValue) {

    /**
     * Returns a new PhotoValidator per call; viewModels is not read.
     */
    override fun getValidator(viewModels : Map<String, SurveyItemViewModel>): SurveyAnswerValidator {
        return PhotoValidator()
    }

}
