/*
 * Holds leaderboard settings: a scoring entity, an ordered list of actions, and an active flag.
 */
package com.sydato.android.leaderboard

data class LeaderboardSettings(
    val scoringEntity: Int,
    val actions: List<LeaderboardAction>,
    val isActive: Boolean
)
