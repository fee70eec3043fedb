/*
 * A time-answer question holding a raw time_format string and a flag for whether a timezone is
 * allowed. It supplies a TimeValidator for answers.
 */
package com.sydato.survey.model.question

import com.google.gson.annotations.SerializedName
import com.sydato.models.TranslatableField
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.validator.SurveyAnswerValidator
import com.sydato.survey.validator.TimeValidator

class TimeQuestion(

    id: Int,
    rank: Int,
    uuid: String,
    type: String,
    text: TranslatableField,
    requiresAnswer: Boolean,
    pointValue: Int,

    @SerializedName("time_format")
    val timeFormat: String,

    @SerializedName("allow_timezone")
    val allowTimezone: Boolean

) : Question(id, rank,uuid, type, text, requiresAnswer, pointValue) {

    /**
     * Creates a new TimeValidator on each call; viewModels is unused.
     */
    override fun getValidator(viewModels : Map<String, SurveyItemViewModel>): SurveyAnswerValidator {
        return TimeValidator()
    }

    /**
     * Known time_format strings; timeFormat is not converted to this enum here.
     */
    enum class TimeFormat(val type: String) {
        TWELVE_HOUR("twelve_hour"),
        TWENTY_FOUR_HOUR("twenty_four_hour");
    }

}
