package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

/**
 * The no-argument constructor lets Gson build the object and then fill the fields from JSON.
 */
class AnswerKey() {

    @SerializedName("question_uuid")
    var uuid: String = ""
    @SerializedName("correct_answers")
    var multipleChoiceAnswerIds: List<String> = emptyList()

    @SerializedName("question_type")
    var questionType: String? = null

    /**
     * @param uuid question uuid
     * @param questionType type of the question
     * @param multipleChoiceAnswerId id of the single correct answer
     */
    constructor(uuid: String, questionType: String?, multipleChoiceAnswerId: String): this() {
        this.uuid = uuid
        this.questionType = questionType
        this.multipleChoiceAnswerIds = listOf(multipleChoiceAnswerId)
    }

    /**
     * The list is stored as given and not copied.
     */
    constructor(uuid: String, questionType: String?, multipleChoiceAnswerIds: List<String>): this() {
        this.uuid = uuid
        this.questionType = questionType
        this.multipleChoiceAnswerIds = multipleChoiceAnswerIds
    }
}
