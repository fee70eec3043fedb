package com.sydato.android.appReview.persistence

import android.content.Context
import android.content.SharedPreferences
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.appReview.AppReviewDialog
import com.sydato.common.BaseGuidebookApplication

/**
 * Decides when to ask the user for a review of the app, from signs that the app is in use: app
 * sessions that lasted long enough and sessions added to a schedule. Once both have been seen
 * often enough since the last prompt, the review prompt (AppReviewDialog) opens; each prompt is
 * one attempt, tracked with its number. The user's answer to the prompt is tracked too, and a
 * review or feedback sent stops the prompts for good. The counts are kept in the app's
 * preferences.
 */
class AppReviewRequestManager private constructor(context: Context) {

    companion object {
        private const val PREFERENCES_NAME = "app_review"
        private const val KEY_SESSION_DURATIONS = "session_durations_reached"
        private const val KEY_SESSIONS_ADDED = "sessions_added"
        private const val KEY_ATTEMPTS = "attempts"
        private const val KEY_NEVER_SHOW_AGAIN = "never_show_again"

        /** Long-enough app sessions wanted before a prompt. */
        private const val SESSION_DURATIONS_FOR_PROMPT = 3

        /** Sessions added to a schedule wanted before a prompt. */
        private const val SESSIONS_ADDED_FOR_PROMPT = 1

        private var instance: AppReviewRequestManager? = null

        @JvmStatic
        fun get(): AppReviewRequestManager {
            return instance ?: AppReviewRequestManager(BaseGuidebookApplication.INSTANCE).also { instance = it }
        }
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun logSessionDurationReached(context: Context) {
        increment(KEY_SESSION_DURATIONS)
        promptIfDue(context)
    }

    fun logSessionAdded(context: Context) {
        increment(KEY_SESSIONS_ADDED)
        promptIfDue(context)
    }

    fun logPromptDismissed(rating: Float) {
        track(AnalyticsTrackerUtil.EVENT_PROPERTY_REVIEW_DISMISSED, rating)
    }

    fun logReviewLinkTapped(rating: Float) {
        track(AnalyticsTrackerUtil.EVENT_PROPERTY_REVIEW_REVIEW_LINK_TAPPED, rating)
    }

    fun logFeedbackLinkTapped(rating: Float) {
        track(AnalyticsTrackerUtil.EVENT_PROPERTY_REVIEW_FEEDBACK_LINK_TAPPED, rating)
    }

    fun logNeverShowAgain() {
        preferences.edit().putBoolean(KEY_NEVER_SHOW_AGAIN, true).apply()
    }

    private fun increment(key: String) {
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply()
    }

    private fun promptIfDue(context: Context) {
        if (preferences.getBoolean(KEY_NEVER_SHOW_AGAIN, false)
            || preferences.getInt(KEY_SESSION_DURATIONS, 0) < SESSION_DURATIONS_FOR_PROMPT
            || preferences.getInt(KEY_SESSIONS_ADDED, 0) < SESSIONS_ADDED_FOR_PROMPT
        ) {
            return
        }
        // The counts start over, so the next attempt waits for as much use again.
        preferences.edit()
            .putInt(KEY_SESSION_DURATIONS, 0)
            .putInt(KEY_SESSIONS_ADDED, 0)
            .putInt(KEY_ATTEMPTS, preferences.getInt(KEY_ATTEMPTS, 0) + 1)
            .apply()
        AnalyticsTrackerUtil.trackEvent(
            TrackerEventBuilder()
                .setEvent(AnalyticsTrackerUtil.EVENT_PROPERTY_REVIEW_DISPLAYED)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_REVIEW_ATTEMPT_NUMBER, preferences.getInt(KEY_ATTEMPTS, 0))
                .build()
        )
        AppReviewDialog.start(context)
    }

    private fun track(event: String, rating: Float) {
        AnalyticsTrackerUtil.trackEvent(
            TrackerEventBuilder()
                .setEvent(event)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_REVIEW_ATTEMPT_NUMBER, preferences.getInt(KEY_ATTEMPTS, 0))
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_REVIEW_STAR_RATING, rating.toInt())
                .build()
        )
    }
}
