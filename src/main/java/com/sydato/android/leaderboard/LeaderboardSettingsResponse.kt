/*
 * Gson target for leaderboard settings that maps the snake_case JSON keys onto Kotlin properties.
 */
package com.sydato.android.leaderboard

import com.google.gson.annotations.SerializedName

data class LeaderboardSettingsResponse(
    @SerializedName("scoring_entity")
    val scoringEntity: Int,
    @SerializedName("actions")
    val actions: Map<String, LeaderboardAction>,
    @SerializedName("is_active")
    val isActive: Boolean
)
