/*
 * Reports survey analytics, with the survey id as a string session key. trackStartSurvey opens a
 * session and trackLeaveSurvey closes it with a Bundle of results. onSessionComplete, the callback
 * this object gives the session manager, turns that Bundle into a SurveySession event.
 * trackSubmission sends its event at once.
 */
package com.sydato.survey.metrics

import android.os.Bundle
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.persistence.TrackedSession
import com.sydato.persistence.TrackedSessionManager

class SurveyMetrics : TrackedSessionManager.SessionCallback {
    private val SURVEY_ID_KEY = "surveyId"
    private val SUBMITTED_KEY = "responseSubmitted"
    private val QUESTION_INTERACTIONS_KEY = "questionInteractions"

    /**
     * Passes this object to the manager as its session callback.
     */
    private val sessionManager: SurveySessionManager = SurveySessionManager.getInstance(this)

    override fun onSessionStarted(session: TrackedSession) {}

    /**
     * Reads the Bundle with the same keys trackLeaveSurvey wrote; a missing key would read as 0 or
     * false.
     */
    override fun onSessionComplete(session: TrackedSession, data: Bundle) {
        AnalyticsTrackerUtil.trackEvent(TrackerEventBuilder()
                .setEvent("SurveySession")
                .addProperty("start_time", session.startTime)
                .addProperty("duration", session.sessionLength)
                .addProperty("gb_survey_id", data.getInt(SURVEY_ID_KEY))
                .addProperty("response_submitted", data.getBoolean(SUBMITTED_KEY))
                .addProperty("question_interactions", data.getInt(QUESTION_INTERACTIONS_KEY))
                .build())
    }

    fun trackStartSurvey(surveyId: Int) {
        // The key is the survey id as text, for example 42 becomes "42", and trackLeaveSurvey must
        // build the same key to end this session.
        sessionManager.startSession(surveyId.toString())
    }

    fun trackLeaveSurvey(surveyId: Int, submitted: Boolean, questionInteractions: Int) {
        val sessionData = Bundle()
        sessionData.putInt(SURVEY_ID_KEY, surveyId)
        sessionData.putInt(QUESTION_INTERACTIONS_KEY, questionInteractions)
        sessionData.putBoolean(SUBMITTED_KEY, submitted)
        sessionManager.endSession(surveyId.toString(), sessionData)
    }

    /**
     * Sent directly, outside any session, so it does not depend on start or leave calls having
     * happened.
     */
    fun trackSubmission(surveyId: Int, answersetId: Int, numberQuestionsAnswered: Int) {
        AnalyticsTrackerUtil.trackEvent(TrackerEventBuilder()
                .setEvent("SurveyResponseSubmitted")
                .addProperty("gb_survey_id", surveyId)
                .addProperty("answerset_id", answersetId)
                .addProperty("number_questions_answered", numberQuestionsAnswered)
                .build())
    }
}
