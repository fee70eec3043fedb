/*
 * Gson maps a survey's JSON (guide, translatable texts, rule type, flags and questions) into one
 * object. Only possible_points and score can change after it is built.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName
import com.sydato.models.TranslatableField
import com.sydato.survey.model.question.Question

data class SurveyData(
    @SerializedName("id") val id: Int,
    @SerializedName("guide") val surveyGuideInfo: SurveyGuideInfo,
    @SerializedName("name") val name: TranslatableField,
    @SerializedName("description") val description: TranslatableField,
    @SerializedName("submission_rule_type") val submissionRuleType: String,
    @SerializedName("user_login_required") val userLoginRequired: Boolean,
    @SerializedName("version_number") val version: Int,
    @SerializedName("questions") val questions: List<Question>,
    @SerializedName("is_assessment") val isAssessment: Boolean,
    @SerializedName("show_answer_key") val showAnswerKey : Boolean,
    @SerializedName("questions_have_points") val questionsHavePoints : Boolean,
    @SerializedName("show_total_score") val showTotalScore : Boolean
) {

    /**
     * Declared in the body, so equals, hashCode and toString ignore it, and copy starts it at 0.
     */
    var possible_points: Int = 0
    var score: Int = 0

    /**
     * submissionRuleType stays a plain String, so it must be compared with type to match a
     * constant.
     */
    enum class SubmissionRuleType(val type: String){
        SINGLE("single-submission"),
        MULTIPLE("multiple-submission"),
        CAN_REVISE_SUBMISSION("revisions-allowed"),
    }
}
