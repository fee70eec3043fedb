/*
 * Gson-mapped answer to one question, keyed by question_uuid. Depending on the question type, it
 * carries text, choice ids, photos or video. Each secondary constructor sets the uuid, the type
 * and one kind of answer, and leaves the other fields at their empty defaults.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

/**
 * The answer to a survey question
 */
class UserAnswer() {

    @SerializedName("question_uuid")
    var uuid: String = ""

    @SerializedName("answer")
    var answer = ""

    @SerializedName("multi_choice_answer_ids")
    var multipleChoiceAnswerIds = emptyList<Int>()

    @SerializedName("photos")
    var photos: ArrayList<Media> = ArrayList()

    @SerializedName("video")
    var video = ArrayList<Media>()

    @SerializedName("question_type")
    var questionType: String? = null

    @SerializedName("album")
    var album: Int? = null

    /**
     * Wraps the single id in a one-element list, so code that reads multipleChoiceAnswerIds sees
     * the same shape as a multi-select answer.
     */
    constructor(uuid: String, questionType: String?, multipleChoiceAnswerId: Int) : this() {
        this.uuid = uuid
        this.questionType = questionType
        multipleChoiceAnswerIds = listOf(multipleChoiceAnswerId)
    }

    constructor(uuid: String, questionType: String?, multipleChoiceAnswerIds: List<Int>) : this() {
        this.uuid = uuid
        this.questionType = questionType
        this.multipleChoiceAnswerIds = multipleChoiceAnswerIds
    }

    /**
     * Sets the text answer. Unlike the other two constructors, this one requires a non-null
     * questionType.
     */
    constructor(uuid: String, questionType: String, answer: String) : this() {
        this.uuid = uuid
        this.questionType = questionType
        this.answer = answer
    }
}
