/*
 * Gson model of one answer set for a survey, carrying its answers, score and possible points as
 * JSON.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

/**
 * id is the only nullable field; surveyId and userAnswers are read from the JSON keys survey and
 * answers.
 */
data class AnswerSet(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("content_type")
        val contentType: String,
        @SerializedName("object_id")
        val objectId: Int,
        @SerializedName("survey")
        val surveyId: Int,
        @SerializedName("survey_version_number")
        val surveyVersion: Int,
        @SerializedName("completed_at")
        val completedTimestamp: Long,
        @SerializedName("answers")
        val userAnswers: List<UserAnswer>,
        @SerializedName("score")
        val score: Int,
        @SerializedName("possible_points")
        val possible_points: Int
)
