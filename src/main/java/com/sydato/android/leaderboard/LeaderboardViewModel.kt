/*
 * Holds the leaderboard screen state in three StateFlows, each filled by a collector on a
 * repository flow. The init block starts every collector and then asks the repository to refresh
 * the matching data. The refresh methods only start repository work; new values reach the UI
 * through the collectors, so a collector must be running for a refresh to show up.
 */
package com.sydato.android.leaderboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The leaderboardId is not stored; init uses it only for the first settings refresh, and later
 * settings refreshes pass their own id.
 */
class LeaderboardViewModel(leaderboardId: Long, private val leaderboardRepository: LeaderboardRepository) :
        ViewModel() {

    private val _uiState = MutableStateFlow(LeaderboardUIState())
    val uiState: StateFlow<LeaderboardUIState> = _uiState.asStateFlow()

    private val _settingsState = MutableStateFlow(LeaderboardSettingsState())
    val settingsState: StateFlow<LeaderboardSettingsState> = _settingsState.asStateFlow()

    private val _earningsState = MutableStateFlow(LeaderboardEarningHistoryState())
    val earningsState: StateFlow<LeaderboardEarningHistoryState> = _earningsState.asStateFlow()

    /**
     * All collectors and refreshes are launched in viewModelScope, so they are cancelled when the
     * ViewModel is cleared.
     */
    init {
        bindLeaderboardUserItems()
        refreshLeaderboardUserItems()

        bindUserActionHistory()
        refreshUserActionHistory()

        bindSettings()
        refreshSettings(leaderboardId)
    }

    private fun bindLeaderboardUserItems() {
        viewModelScope.launch {
            leaderboardRepository.getUsers().collect { users ->
                _uiState.update { it.copy(users) }
            }
        }
    }

    /**
     * Only the settings collector is tracked, because bindSettings can run again from
     * refreshSettings, while the other two bind methods run once from init.
     */
    private var settingsJob: Job? = null

    private fun bindSettings() {
        // Once the earlier job has completed or been cancelled, this check passes and a new
        // collector is launched.
        if (settingsJob?.isActive == true) return
        settingsJob = viewModelScope.launch {
            leaderboardRepository.getLeaderboardSettings().collect { settings ->
                _settingsState.update { it.copy(settings) }
            }
        }
    }

    private fun bindUserActionHistory() {
        viewModelScope.launch {
            leaderboardRepository.getEarningHistory().collect { actions ->
                _earningsState.update { it.copy(actions) }
            }
        }
    }

    /**
     * The new users arrive through the collector from bindLeaderboardUserItems, not through a
     * return value.
     */
    fun refreshLeaderboardUserItems() {
        viewModelScope.launch {
            leaderboardRepository.refreshLeaderboardUsers()
        }
    }

    fun refreshSettings(id: Long) {
        viewModelScope.launch {
            leaderboardRepository.refreshLeaderboardSettings(id)
            // This starts a collector on the settings flow only if none is active; repeated
            // calls keep a single collector writing the state.
            bindSettings()
        }
    }

    fun refreshUserActionHistory() {
        viewModelScope.launch {
            leaderboardRepository.refreshEarningHistory()
        }
    }
}
