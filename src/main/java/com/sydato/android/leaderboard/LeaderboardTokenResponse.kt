/*
 * Gson model that reads a single token string from the JSON key firebase_token.
 */
package com.sydato.android.leaderboard

import com.google.gson.annotations.SerializedName

data class LeaderboardTokenResponse(
    @SerializedName("firebase_token")
    val token: String
)
