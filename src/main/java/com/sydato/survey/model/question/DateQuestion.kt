/*
 * Models a survey question answered with a date. Gson fills it from the JSON keys named in its
 * SerializedName annotations, and it hands out a DateValidator for checking answers.
 */
package com.sydato.survey.model.question

import com.google.gson.annotations.SerializedName
import com.sydato.models.TranslatableField
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.validator.DateValidator
import com.sydato.survey.validator.SurveyAnswerValidator

class DateQuestion(

    id: Int,
    rank: Int,
    uuid: String,
    type: String,
    text: TranslatableField,
    requiresAnswer: Boolean,
    pointValue: Int,

    @SerializedName("date_format")
    val dateFormat: String

) : Question(id, rank, uuid, type, text, requiresAnswer, pointValue) {

    /**
     * Builds a new DateValidator on each call and never reads the viewModels map.
     */
    override fun getValidator(viewModels : Map<String, SurveyItemViewModel>): SurveyAnswerValidator {
        return DateValidator()
    }

    /**
     * Lists the known date_format strings; dateFormat itself stays the raw JSON string and is not
     * converted to this enum here.
     */
    enum class DateFormat(val type: String) {
        MONTH_DAY_YEAR("month_day_year"),
        DAY_MONTH_YEAR("day_month_year"),
        YEAR_MONTH_DAY("year_month_day");
    }
}
