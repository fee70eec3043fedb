/*
 * Holds the list of earning items, which starts empty when none is given.
 */
package com.sydato.android.leaderboard

data class LeaderboardEarningHistoryState(
    val earnings: List<LeaderboardUserActionItem> = emptyList()
)
