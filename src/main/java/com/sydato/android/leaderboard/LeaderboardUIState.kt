/*
 * UI state holding the leaderboard's users, which is an empty list by default.
 */
package com.sydato.android.leaderboard

data class LeaderboardUIState(val users: List<LeaderboardUserItem> = emptyList())
