/*
 * State holder whose default settings are active with no actions.
 */
package com.sydato.android.leaderboard

data class LeaderboardSettingsState(
    val settings: LeaderboardSettings = LeaderboardSettings(
        scoringEntity = -1,
        actions = emptyList(),
        isActive = true
    )
)
