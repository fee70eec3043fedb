/*
 * Builds the intent that opens a leaderboard. It takes the parent factory's base intent and reads
 * a leaderboard id from the URI parameters, or from the intent's string extra if the URI lacks
 * one. It stores that id in a global and writes a Leaderboard built from it and the URI's guide id
 * into the intent's extras.
 */
package com.sydato.android.controller

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.sydato.android.controller.urilauncher.GuideUri
import com.sydato.android.controller.urilauncher.NewIntentFactory
import com.sydato.android.leaderboard.Leaderboard
import com.sydato.persistence.util.GlobalsUtil

class LeaderboardIntentFactory(activityClass: Class<out Activity>?) :
    NewIntentFactory(activityClass) {
    private val KEY_LEADERBOARD_ID = "id"
    private fun fromUri(uri: GuideUri, intent: Intent): Leaderboard {
        val params = uri.parameters
        val leaderboardIdString =
            if (params.hasKey(KEY_LEADERBOARD_ID)) params[KEY_LEADERBOARD_ID] else intent.getStringExtra(
                KEY_LEADERBOARD_ID
            )
        val guideId = uri.guideId
        // A missing id becomes -1, and a non-numeric string makes toLong throw. The value is
        // written to global state before the Leaderboard is built from it.
        GlobalsUtil.LEADERBOARD_ID = leaderboardIdString?.toLong() ?: -1L
        return Leaderboard(GlobalsUtil.LEADERBOARD_ID, guideId)
    }

    override fun createBaseIntent(uri: GuideUri?, context: Context?): Intent {
        val intent = super.createBaseIntent(uri, context)
        // A null uri throws here.
        val leaderboard = fromUri(uri!!, intent)
        leaderboard.toExtras(intent)
        return intent
    }
}
