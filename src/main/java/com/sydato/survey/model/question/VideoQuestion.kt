/*
 * A video-answer question with only the shared Question fields, paired with a VideoValidator for
 * its answers.
 */
package com.sydato.survey.model.question

import com.sydato.models.TranslatableField
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.validator.SurveyAnswerValidator
import com.sydato.survey.validator.VideoValidator

class VideoQuestion(

        id: Int,
        rank: Int,
        uuid: String,
        type: String,
        text: TranslatableField,
        requiresAnswer: Boolean,
        pointValue: Int

) : Question(id, rank, uuid, type, text, requiresAnswer, pointValue) {

    /**
     * Builds a fresh VideoValidator per call and leaves viewModels unread.
     */
    override fun getValidator(viewModels : Map<String, SurveyItemViewModel>): SurveyAnswerValidator {
        return VideoValidator()
    }

}
