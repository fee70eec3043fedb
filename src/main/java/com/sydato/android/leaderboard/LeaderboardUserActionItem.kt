/*
 * Mutable record of one user action: its type, creation time and points.
 */
package com.sydato.android.leaderboard

data class LeaderboardUserActionItem(
    var action: LeaderboardActionType? = null,
    var createdAt: String? = null,
    var points: Int = 0,
)
