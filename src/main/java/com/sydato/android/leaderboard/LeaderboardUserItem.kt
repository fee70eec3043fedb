/*
 * Mutable leaderboard row for one user; every field has a default, so it can be built with no
 * arguments.
 */
package com.sydato.android.leaderboard

data class LeaderboardUserItem(
    var id: String? = null,
    var avatarUrl: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var score: Int = 0,
    var visible: Boolean = true
)
