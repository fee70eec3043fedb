/*
 * Declares storage for survey answers: save one answer, list a survey's answers, and clear them by
 * question or by survey.
 */
package com.sydato.survey.listener

import com.sydato.persistence.SurveyAnswer

interface AnswerDbPersister {

    fun persistAnswer(questionUuid: String, guid: String, surveyId: Int, questionType: String)

    fun getAnswersForSurvey(surveyId: Int): List<SurveyAnswer>

    fun clearAnswer(questionUuid: String)

    fun clearAnswersForSurvey(surveyId: Int)

}
