/*
 * Base type for every survey question. Gson maps the shared JSON keys onto its properties.
 * Subclasses override the header-text and validator hooks, and this class supplies an empty header
 * and a generic validator as defaults.
 */
package com.sydato.survey.model.question

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.sydato.models.TranslatableField
import com.sydato.survey.model.SurveyItem
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.validator.SurveyAnswerValidator

open class Question(

    @SerializedName("id")
    var id: Int,

    @SerializedName("rank")
    var rank: Int,

    @SerializedName("uuid")
    var uuid: String,

    @SerializedName("question_type")
    var type: String,

    @SerializedName("text")
    var text: TranslatableField,

    @SerializedName("requires_answer")
    var requiresAnswer : Boolean,

    @SerializedName("point_value")
    var pointValue: Int

) : SurveyItem() {

    /**
     * Has no SerializedName annotation and starts false.
     */
    var shouldShowPointValue: Boolean = false

    /**
     * Starts as an empty string and has no SerializedName annotation.
     */
    var questionNumber: String = ""

    override fun getUUID(): String {
        return uuid
    }

    /**
     * Empty by default; the grid and multiple-selection subclasses return formatted resource
     * strings instead.
     */
    open fun getHeaderDetailText(context: Context): String {
        return ""
    }

    /**
     * Fallback used by subclasses that do not override it, such as sliding-scale and
     * single-selection questions.
     */
    open fun getValidator(viewModels : Map<String, SurveyItemViewModel>): SurveyAnswerValidator {
        return SurveyAnswerValidator()
    }

    /**
     * Reads text.withDefaultLocale on every access instead of caching it.
     */
    val questionText: String
        get() = text.withDefaultLocale

    /**
     * Known question_type strings; the type property stays a raw string.
     */
    enum class Type(val type: String) {
        SLIDER("sliding-scale"),
        FREE_RESPONSE("free-response"),
        GRID("grid"),
        MULTIPLE_CHOICE("multiple-choice"),
        EMAIL("email"),
        TIME("time"),
        DATE("date"),
        PHOTO("photo"),
        VIDEO("video");
    }
}
