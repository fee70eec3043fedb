package com.sydato.survey.metrics

import com.sydato.persistence.TrackedSessionManager

/**
 * Times the user's visits to surveys, one tracked session a survey (keyed by the survey's id).
 * There is one manager; the callback given when it is first made hears when sessions complete.
 */
class SurveySessionManager private constructor(callback: SessionCallback) : TrackedSessionManager(callback) {
    companion object {
        private var instance: SurveySessionManager? = null

        @Synchronized
        fun getInstance(callback: SessionCallback): SurveySessionManager {
            return instance ?: SurveySessionManager(callback).also { instance = it }
        }
    }
}
