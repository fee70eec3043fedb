/*
 * Splits list-displayed multiple-choice questions into multi-selection and single-selection
 * variants, both built by copying an already parsed MultipleChoiceQuestion. Only the
 * multi-selection variant changes the header and the validator.
 */
package com.sydato.survey.model.question

import android.content.Context
import com.sydato.survey.R
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.validator.MultipleSelectionValidator
import com.sydato.survey.validator.SurveyAnswerValidator

open class MultipleChoiceListQuestion(question: MultipleChoiceQuestion) : MultipleChoiceQuestion(question) {

    class MultipleSelectionQuestion(question: MultipleChoiceQuestion) : MultipleChoiceListQuestion(question) {

        /**
         * The exact rule is checked first. With requireExactNumOfAnswers true and 3 required, the
         * exact text shows; with it false and 3 required, the minimum text shows; with it false
         * and 0 required, the result is the empty base header.
         */
        override fun getHeaderDetailText(context: Context): String {
            return if (requireExactNumOfAnswers) {
                context.getString(R.string.SURVEY_MULTIPLE_CHOICE_EXACT_HEADER_TEXT, numRequiredAnswers)
            } else if (numRequiredAnswers > 0) {
                context.getString(R.string.SURVEY_MULTIPLE_CHOICE_MIN_HEADER_TEXT, numRequiredAnswers)
            } else {
                super.getHeaderDetailText(context)
            }
        }

        override fun getValidator(viewModels : Map<String, SurveyItemViewModel>): SurveyAnswerValidator {
            return MultipleSelectionValidator(this)
        }
    }

    /**
     * Keeps the inherited generic SurveyAnswerValidator and the empty header.
     */
    class SingleSelectionQuestion(question: MultipleChoiceQuestion) : MultipleChoiceListQuestion(question)
}
