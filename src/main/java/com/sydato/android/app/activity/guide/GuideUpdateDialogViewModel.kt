/*
 * Drives a dialog that updates one guide, whose id comes from saved state, and publishes its
 * progress as a StateFlow. On creation it registers a listener with the UpdateManager singleton
 * under that guide id. The listener turns the manager's callbacks into copies of the UI state.
 * When an update is offered, it starts it in the background, and it is unregistered when the
 * ViewModel is cleared.
 */
package com.sydato.android.app.activity.guide

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.app.receiver.EventAlertAlarm
import com.sydato.persistence.updatemanager.PendingUpdate
import com.sydato.persistence.updatemanager.UpdateManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class GuideUpdateDialogViewModel @Inject constructor(
    private val context: Context,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Throws if the key is absent; any Number is accepted, so an Int 7 becomes 7L.
     */
    private val guideId: Long = savedStateHandle.get<Number>(SAVED_STATE_GUIDE_ID)!!.toLong()

    data class GuideUpdateUiState(
        val progress: Int = 0,
        val total: Int = 0,
        val updateState: UpdateState = UpdateState.InProgress,
    )

    sealed class UpdateState {
        object Success : UpdateState()
        object Error : UpdateState()
        object InProgress : UpdateState()
    }

    /**
     * Starts at 0 of 0 and InProgress until the manager calls back.
     */
    private val _uiState = MutableStateFlow(GuideUpdateUiState())
    val uiState = _uiState.asStateFlow()

    private val availableUpdateListener =
        object : UpdateManager.UpdateManagerListener() {

            override fun onError() {
                // copy keeps progress and total, so the dialog can still show the last count after
                // an error.
                _uiState.value = _uiState.value.copy(
                    updateState = UpdateState.Error,
                )
            }

            override fun onProgress(progress: Int, total: Int) {
                super.onProgress(progress, total)
                _uiState.value = _uiState.value.copy(
                    progress = progress,
                    total = total,
                )
            }

            override fun onUpdateAvailable(pendingUpdate: PendingUpdate) {
                // A false result means nothing was started, so it is reported as an error;
                // otherwise success arrives later through onUpdateComplete.
                if (!pendingUpdate.launchBackgroundUpdate(
                        context,
                        EventAlertAlarm::class.java
                    )
                ) {
                    // background update could not be started
                    onError()
                }
            }

            override fun onUpdateComplete() {
                _uiState.value = _uiState.value.copy(
                    updateState = UpdateState.Success
                )
            }
        }

    init {
        // Registration runs in a coroutine, so it happens after construction finishes.
        viewModelScope.launch {
            UpdateManager.getInstance()
                .registerListener(guideId, availableUpdateListener)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is already cancelled here, so unregister directly
        UpdateManager.getInstance()
            .unregisterListener(guideId, availableUpdateListener)
    }

    companion object {
        /**
         * Key the caller must set in saved state for guideId to be read.
         */
        const val SAVED_STATE_GUIDE_ID = "guide_id"
    }
}
