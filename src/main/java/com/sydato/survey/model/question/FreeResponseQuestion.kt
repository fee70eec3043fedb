/*
 * A free-text question whose display_type JSON value is kept as a raw string. It supplies a
 * FreeResponseValidator for answers.
 */
package com.sydato.survey.model.question

import com.google.gson.annotations.SerializedName
import com.sydato.models.TranslatableField
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.validator.FreeResponseValidator
import com.sydato.survey.validator.SurveyAnswerValidator

class FreeResponseQuestion(

    id: Int,
    rank: Int,
    uuid: String,
    type: String,
    text: TranslatableField,
    requiresAnswer: Boolean,
    pointValue: Int,

    @SerializedName("display_type")
    val displayType: String

) : Question(id, rank, uuid, type, text, requiresAnswer, pointValue) {

    /**
     * Each call builds a new validator; viewModels is unused.
     */
    override fun getValidator(viewModels : Map<String, SurveyItemViewModel>): SurveyAnswerValidator {
        return FreeResponseValidator()
    }

    /**
     * Known display_type strings such as short-text and long-text; displayType is not mapped onto
     * this enum here.
     */
    enum class DisplayType(val type: String) {
        SHORT("short-text"),
        LONG("long-text");
    }
}
