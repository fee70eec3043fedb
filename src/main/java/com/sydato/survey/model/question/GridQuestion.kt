/*
 * A grid question made of nested subquestions. Its header text reports a position against the
 * subquestion count, and its validator is the only one in these classes that is given both the
 * question and the view models.
 */
package com.sydato.survey.model.question

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.sydato.models.TranslatableField
import com.sydato.survey.R
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.validator.GridValidator
import com.sydato.survey.validator.SurveyAnswerValidator

class GridQuestion(

    id: Int,
    rank: Int,
    uuid: String,
    type: String,
    text: TranslatableField,
    requiresAnswer : Boolean,
    pointValue: Int,

    @SerializedName("questions")
    val questions: List<Question>
) : Question(id, rank, uuid, type, text, requiresAnswer, pointValue) {

    /**
     * Always reports the first subquestion, so a grid of four subquestions passes 1 and 4 as the
     * format arguments.
     */
    override fun getHeaderDetailText(context: Context): String {
        val currentItem = 1 // the first subquestion is the current item
        return getHeaderDetailText(context, currentItem)
    }

    fun getHeaderDetailText(context: Context, currentItem: Int): String {
        return context.getString(R.string.SURVEY_GRID_HEADER_TEXT, currentItem, questions.size)
    }

    /**
     * GridValidator receives this grid and the viewModels map, unlike the parameterless validators
     * of the other question types.
     */
    override fun getValidator(viewModels : Map<String, SurveyItemViewModel>): SurveyAnswerValidator {
        return GridValidator(this, viewModels)
    }
}
