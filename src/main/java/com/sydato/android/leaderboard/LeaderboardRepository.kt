package com.sydato.android.leaderboard

import android.content.Context

import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.rest.rest.BuilderAuthAPI
import com.sydato.rest.rest.RetrofitProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The leaderboard from the app's server: the ranking of its users (GlobalsUtil.LEADERBOARD_ID,
 * the one on screen), its settings (what earns points) and the signed-in user's earning history.
 * Each refresh fetches one of them into the flow that the view model collects; a fetch that fails
 * leaves the last value.
 */
class LeaderboardRepository(context: Context?) {

    interface LeaderboardApi {
        @GET("service/v2/leaderboards/{id}/")
        suspend fun getSettings(@Path("id") id: Long): LeaderboardSettingsResponse

        @GET("service/v2/leaderboards/{id}/users/")
        suspend fun getUsers(@Path("id") id: Long): List<LeaderboardUserItem>

        @BuilderAuthAPI
        @GET("service/v2/leaderboards/{id}/earning-history/")
        suspend fun getEarningHistory(@Path("id") id: Long): List<LeaderboardUserActionItem>
    }

    private val api = RetrofitProvider.newApi(LeaderboardApi::class.java, Settings.getAPIHost(context))

    private val users = MutableStateFlow<List<LeaderboardUserItem>>(emptyList())
    private val settings = MutableStateFlow(LeaderboardSettingsState().settings)
    private val earnings = MutableStateFlow<List<LeaderboardUserActionItem>>(emptyList())

    fun getUsers(): Flow<List<LeaderboardUserItem>> = users

    fun getLeaderboardSettings(): Flow<LeaderboardSettings> = settings

    fun getEarningHistory(): Flow<List<LeaderboardUserActionItem>> = earnings

    suspend fun refreshLeaderboardUsers() {
        runCatching { api.getUsers(GlobalsUtil.LEADERBOARD_ID) }.onSuccess { users.value = it }
    }

    suspend fun refreshLeaderboardSettings(id: Long) {
        runCatching { api.getSettings(id) }.onSuccess { response ->
            settings.value = LeaderboardSettings(
                response.scoringEntity,
                response.actions.map { (name, action) -> action.named(name) },
                response.isActive
            )
        }
    }

    /** Only a signed-in user has an earning history. */
    suspend fun refreshEarningHistory() {
        if (GlobalsUtil.CURRENT_USER == null) {
            return
        }
        runCatching { api.getEarningHistory(GlobalsUtil.LEADERBOARD_ID) }.onSuccess { earnings.value = it }
    }
}
